package ch.clickon.apps.mwceasy.feature.badge;

import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderMessenger;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintManagerMessenger;
import ch.clickon.apps.mwceasy.utils.FileManagerMessenger;

/**
 * All messages that will be sent to user.
 */

public interface BadgeMessenger extends PrintManagerMessenger, FileManagerMessenger,
    PdfViewRenderMessenger {
}
