/*
 * Messenger type for the fallback renderer, adding nothing beyond the generic render error text.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

public interface PdfViewFalseRenderMessenger extends PdfViewBaseRenderMessenger{



}
