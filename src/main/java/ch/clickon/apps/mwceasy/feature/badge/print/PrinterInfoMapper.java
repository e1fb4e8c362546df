/*
 * Turns the stored settings from BrotherPrintInfoRepository into Brother SDK printer fields,
 * always selecting fit-to-page mode and custom paper size.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;

import com.brother.ptouch.sdk.LabelInfo;
import com.brother.ptouch.sdk.PrinterInfo;

public class PrinterInfoMapper {

	@NonNull private final PrinterModelsRepository printerModelsRepository;
	@NonNull private final BrotherPrintInfoRepository repository;

	public PrinterInfoMapper(@NonNull PrinterModelsRepository printerModelsRepository,
							 @NonNull BrotherPrintInfoRepository repository) {
		this.printerModelsRepository = printerModelsRepository;
		this.repository = repository;
	}

	/**
	 * Mutates and returns the same PrinterInfo passed in.
	 */
	public PrinterInfo transform(@NonNull PrinterInfo printerInfo) {
		printerInfo.printMode = PrinterInfo.PrintMode.FIT_TO_PAGE;
		printerInfo.paperSize = PrinterInfo.PaperSize.CUSTOM;

		// Model
		String modelEnum = printerModelsRepository.mapNameToEnum(repository.getModel());
		printerInfo.printerModel = PrinterInfo.Model.valueOf(modelEnum);

		printerInfo.customPaper = repository.getCustomPaper();
		printerInfo.scaleValue = repository.getScaleValue();
		printerInfo.ipAddress = repository.getIpAddress();
		// The label name must match a LabelInfo.QL700 constant, and that constant's declaration
		// position is stored, e.g. the third constant gives index 2.
		printerInfo.labelNameIndex = LabelInfo.QL700.valueOf(repository.getLabelName()).ordinal();

		// Unrecognised port strings fall back to NET, the same as "net".
		switch (repository.getPort()) {
			case "net":
				printerInfo.port = PrinterInfo.Port.NET;
				break;
			case "bluetooth":
				printerInfo.port = PrinterInfo.Port.BLUETOOTH;
				break;
			default:
				printerInfo.port = PrinterInfo.Port.NET;
				break;
		}

		// Orientation uses short codes: "port" selects portrait, while "land" and any other value
		// select landscape.
		switch (repository.getOrientation()) {
			case "land":
				printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
				break;
			case "port":
				printerInfo.orientation = PrinterInfo.Orientation.PORTRAIT;
				break;
			default:
				printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
				break;
		}

		return printerInfo;
	}
}
