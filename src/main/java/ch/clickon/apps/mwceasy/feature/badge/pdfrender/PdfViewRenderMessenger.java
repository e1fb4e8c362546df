/*
 * Combines both renderer messenger types so one object can be handed to either renderer.
 */
package ch.clickon.apps.mwceasy.feature.badge.pdfrender;

public interface PdfViewRenderMessenger extends PdfViewLollipopRenderMessenger, PdfViewFalseRenderMessenger {



}
