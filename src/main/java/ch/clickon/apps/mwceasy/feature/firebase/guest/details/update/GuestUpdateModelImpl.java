/*
 * Adapts repository data for the presenter: raw guest records from the live stream are mapped to
 * entries, edits are flattened into a map before the repository update, and delete is passed
 * straight through. The only mutable state is the title, which stays null until setTitle runs, so
 * getTitle returns null before the first complete name has arrived.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntry;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestEntryMapper;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class GuestUpdateModelImpl implements GuestUpdateModel {
    @NonNull
    private final GuestUpdateRepository repository;
    @NonNull
    private final GuestNameFormatter nameFormatter;
    @NonNull
    private final GuestEntryMapper mapper;
    @NonNull
    private final GuestUpdateMapCreator mapCreator;

    /**
     * Holds the last formatted title; null until setTitle is first called and never cleared
     * afterwards.
     */
    private String guestTitle;

    GuestUpdateModelImpl(@NonNull GuestUpdateRepository repository, @NonNull GuestNameFormatter nameFormatter, @NonNull GuestEntryMapper mapper, @NonNull GuestUpdateMapCreator mapCreator) {
        this.repository = repository;
        this.nameFormatter = nameFormatter;
        this.mapper = mapper;
        this.mapCreator = mapCreator;
    }

    @NonNull
    @Override
    public Observable<GuestEntry> subscribeOnGuestEntry() {
        return repository.subscribeOnGuest().flatMap(new Func1<GuestDto, Observable<GuestEntry>>() {
            @Override
            public Observable<GuestEntry> call(GuestDto guestDto) {
                // A missing record yields a null entry instead of being dropped, so subscribers
                // must null-check; wrapping in just maps each record to exactly one emitted entry.
                return Observable.just(guestDto != null ? mapper.transformGuestDtoToEntry(guestDto) : null);
            }
        });
    }

    @Override
    public void unsubscribeFromGuestEntry() {
        repository.unsubscribeFromGuest();
    }

    @Override
    public void setTitle(@NonNull String firstName, @NonNull String lastName) {
        this.guestTitle = nameFormatter.getTitle(firstName, lastName);
    }

    @Nullable
    @Override
    public String getTitle() {
        return  guestTitle;
    }

    @NonNull
    @Override
    public Observable<Void> save(@NonNull GuestEntry data) {
        // The map holds only what the appender writes, so guest fields it omits are left as they
        // are by the repository update.
        Map<String, Object> map = mapCreator.createMap(data);
        return repository.update(map);
    }

    @NonNull
    @Override
    public Observable<Void> delete() {
        return repository.delete();
    }
}
