// Stand-in for the Brother print SDK's PrinterInfo: the settings of a print job.
package com.brother.ptouch.sdk;

public class PrinterInfo {

    /**
     * Only two models; the SDK's Model enum lists many more.
     */
    public enum Model { QL_710W, QL_720NW }

    public enum Port { NET, BLUETOOTH }

    public enum PrintMode { FIT_TO_PAGE }

    public enum PaperSize { CUSTOM }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public enum ErrorCode { ERROR_NONE, ERROR_COMMUNICATION_ERROR, ERROR_NOT_SAME_MODEL, ERROR_FILE_NOT_SUPPORTED }

    public Model printerModel;
    public Port port;
    public String ipAddress;
    public PrintMode printMode;
    public PaperSize paperSize;
    public String customPaper;
    public double scaleValue;
    public int labelNameIndex;
    public Orientation orientation;
}
