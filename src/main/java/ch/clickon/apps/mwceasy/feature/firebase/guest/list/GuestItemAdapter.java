/*
 * Binds the guest records returned by a Firebase query to list rows, each showing a formatted
 * name, the company and a check-in toggle. When a holder is created, the adapter hands it the
 * parser and formatter. FirebaseRecyclerAdapter then passes the record for each position to
 * populateViewHolder, which lets the holder render it. Row taps and toggle changes are mapped back
 * to the guest uid through the holder's current adapter position and reported to the
 * GuestItemListener.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestDto;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestNameFormatter;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.Query;

import java.util.List;

/** {@link RecyclerView.Adapter} that can display a {@link GuestDto}. */
class GuestItemAdapter extends FirebaseRecyclerAdapter<GuestDto, GuestItemAdapter.GuestViewHolder>
{

    @NonNull private final GuestStatusParser statusParser;
    @NonNull private final GuestNameFormatter nameFormatter;
    @NonNull private final GuestItemListener guestListener;

    GuestItemAdapter(
            final Class<GuestDto> modelClass,
            final int modelLayout,
            final Query ref,
            @NonNull final GuestStatusParser statusParser,
            @NonNull final GuestNameFormatter nameFormatter,
            @NonNull final GuestItemListener guestListener)
    {
        // The base class inflates modelLayout and creates holders from GuestViewHolder.class. For
        // that reason the holder keeps a public constructor that takes the item View.
        super(modelClass, modelLayout, GuestViewHolder.class, ref);
        this.statusParser = statusParser;
        this.nameFormatter = nameFormatter;
        this.guestListener = guestListener;
    }

    @Override
    protected void populateViewHolder(
            final GuestViewHolder viewHolder, final GuestDto dto, final int position)
    {
        viewHolder.showGuestData(dto);
    }

    @Override
    public void onBindViewHolder(
            final GuestViewHolder holder, final int position, final List<Object> payloads)
    {
        // The listener is cleared before super binds the row, because binding calls setChecked
        // through populateViewHolder. A listener left over from the guest this recycled holder
        // last showed would otherwise report a status change nobody made.
        holder.checkedButton.setOnCheckedChangeListener(null);
        super.onBindViewHolder(holder, position, payloads);
        // The listeners are rebuilt on every bind and read the position only when an event fires,
        // instead of capturing position. They therefore still resolve the right guest after items
        // move.
        holder.view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        final int adapterPosition = holder.getAdapterPosition();
                        // NO_POSITION means the holder has been removed or its data changed and
                        // layout is still pending. The tap is ignored rather than resolved to a
                        // wrong or missing item.
                        if (adapterPosition == RecyclerView.NO_POSITION)
                        {
                            return;
                        }
                        guestListener.onGuestClicked(getItem(adapterPosition).getUid());
                    }
                });
        holder.checkedButton.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(
                            final CompoundButton buttonView, final boolean isChecked)
                    {
                        final int adapterPosition = holder.getAdapterPosition();
                        // Same position guard as the click handler. It is attached after super has
                        // set the checked state, so only user toggles reach the listener.
                        if (adapterPosition == RecyclerView.NO_POSITION)
                        {
                            return;
                        }
                        final String uid = getItem(adapterPosition).getUid();
                        guestListener.onGuestStatusChanged(uid, isChecked);
                    }
                });
    }

    @Override
    public GuestViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // The parser and formatter must be set here, before any bind, because showGuestData calls
        // them without null checks.
        final GuestViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.setGuestStatusParser(statusParser);
        holder.setGuestNameFormatter(nameFormatter);
        return holder;
    }

    interface GuestItemListener
    {

        void onGuestClicked(@NonNull String guestId);

        void onGuestStatusChanged(@NonNull String guestId, boolean isCheckedIn);
    }

    /**
     * The enclosing adapter reads the private view and checkedButton fields directly when it
     * attaches listeners.
     */
    static class GuestViewHolder extends RecyclerView.ViewHolder
    {

        private View view;
        private CompoundButton checkedButton;

        private GuestStatusParser statusParser;
        private GuestNameFormatter nameFormatter;

        public GuestViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            // The row layout must contain compound_arrived as a CompoundButton, or the cast fails.
            this.checkedButton = (CompoundButton) view.findViewById(R.id.compound_arrived);
        }

        void setGuestStatusParser(@NonNull final GuestStatusParser statusParser)
        {
            this.statusParser = statusParser;
        }

        void setGuestNameFormatter(@NonNull final GuestNameFormatter nameFormatter)
        {
            this.nameFormatter = nameFormatter;
        }

        void showGuestData(@NonNull final GuestDto dto)
        {
            final String title =
                    nameFormatter.getTitle(dto.getFirstName(), dto.getLastName());
            ((TextView) view.findViewById(R.id.text_view_guest_title)).setText(title);
            ((TextView) view.findViewById(R.id.text_view_company)).setText(dto.getCompany());
            // setChecked fires any attached change listener, which is why onBindViewHolder
            // detaches it before this runs.
            checkedButton.setChecked(statusParser.getIsCheckedIn(dto.getStatus()));
        }
    }
}
