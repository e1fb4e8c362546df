/*
 * Supplies the Brother printer settings: model, address, port, label, orientation, paper and
 * scale.
 */
package ch.clickon.apps.mwceasy.feature.badge.print;

public interface BrotherPrintInfoRepository {

	String getCustomPaper();

	double getScaleValue();

	String getIpAddress();

	String getLabelName();

	String getPort();

	String getOrientation();

	String getModel();
}
