// Stand-in for the Brother print SDK's Printer. The network printers are the system property
// stub.brother.printers ("QL_720NW@127.0.0.1,..."); a print copies the file and its settings into the
// spool folder (property stub.brother.spool, default java.io.tmpdir/brother-spool).
package com.brother.ptouch.sdk;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Printer {
    private PrinterInfo printerInfo = new PrinterInfo();

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public boolean setPrinterInfo(PrinterInfo printerInfo) {
        this.printerInfo = printerInfo;
        return true;
    }

    /**
     * Always true without opening any connection, unlike the SDK.
     */
    public boolean startCommunication() {
        return true;
    }

    public boolean endCommunication() {
        return true;
    }

    /**
     * Fixed at 1 whatever the PDF holds; the SDK counts the file's pages.
     */
    public int getPDFFilePages(String path) {
        return 1;
    }

    public int getPDFPages(String path) {
        return 1;
    }

    public PrinterStatus printPdfFile(String path, int page) {
        return print(path, page);
    }

    public PrinterStatus printPDF(String path, int page) {
        return print(path, page);
    }

    /** modelName as the search gives it, e.g. "QL-720NW". */
    public NetPrinter[] getNetPrinters(String modelName) {
        List<NetPrinter> found = new ArrayList<>();
        for (String[] printer : configuredPrinters()) {
            if (printer[0].replace('_', '-').equals(modelName)) {
                String[] ip = printer[1].split("\\.");
                NetPrinter netPrinter = new NetPrinter();
                netPrinter.modelName = "Brother " + modelName;
                netPrinter.ipAddress = printer[1];
                netPrinter.macAddress = String.format("00:80:77:%02X:%02X:%02X",
                        Integer.parseInt(ip[1]), Integer.parseInt(ip[2]), Integer.parseInt(ip[3]));
                found.add(netPrinter);
            }
        }
        return found.toArray(new NetPrinter[found.size()]);
    }

    private static List<String[]> configuredPrinters() {
        List<String[]> printers = new ArrayList<>();
        for (String entry : System.getProperty("stub.brother.printers", "").split(",")) {
            if (entry.contains("@")) {
                printers.add(entry.trim().split("@", 2));
            }
        }
        return printers;
    }

    private PrinterStatus print(String path, int page) {
        PrinterInfo info = printerInfo;
        String[] target = null;
        for (String[] printer : configuredPrinters()) {
            if (info.port == PrinterInfo.Port.NET && printer[1].equals(info.ipAddress)) {
                target = printer;
            }
        }
        if (target == null) {
            return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
        }
        if (info.printerModel == null || !target[0].equals(info.printerModel.name())) {
            return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NOT_SAME_MODEL);
        }
        File file = new File(path);
        File spool = new File(System.getProperty("stub.brother.spool",
                new File(System.getProperty("java.io.tmpdir"), "brother-spool").getPath()));
        spool.mkdirs();
        String job = System.currentTimeMillis() + "-" + file.getName();
        try (PrintWriter settings = new PrintWriter(new File(spool, job + ".txt"), "UTF-8")) {
            FileUtils.copyFile(file, new File(spool, job));
            settings.println("model=" + info.printerModel);
            settings.println("ip=" + info.ipAddress);
            settings.println("label=" + LabelInfo.QL700.values()[info.labelNameIndex]);
            settings.println("paper=" + info.paperSize + " " + info.customPaper);
            settings.println("mode=" + info.printMode);
            settings.println("scale=" + info.scaleValue);
            settings.println("orientation=" + info.orientation);
            settings.println("page=" + page);
        } catch (IOException e) {
            return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_FILE_NOT_SUPPORTED);
        }
        return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NONE);
    }
}
