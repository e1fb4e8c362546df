/*
 * Copies the PDF and QR code URLs from a network badge entity into a new Badge model; no other
 * fields are carried over.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.badge.Badge;

public class BadgeEntityMapper {

    public Badge transform(@NonNull BadgeEntity entity) {

        final Badge model = new Badge();
        model.setPdfUrl(entity.getPdfUrl());
        model.setQrCodeUrl(entity.getQrCodeUrl());

        return model;
    }
}
