/*
 * Shows found network printers in a RecyclerView and reports a tapped row to a listener. Printers
 * enter the items list through appendPrinters, and onBindViewHolder copies the printer at each
 * row's position into the holder's model, IP and MAC text views. Each holder is an inner class, so
 * its onClick reads the tapped printer from the same items list and hands it to the listener given
 * at construction.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;

import com.brother.ptouch.sdk.NetPrinter;

import java.util.ArrayList;
import java.util.List;

public class NetPrintersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(@NonNull final NetPrinter item);
    }

    @NonNull
    private final List<NetPrinter> items = new ArrayList<>();
    @NonNull
    private final OnItemClickListener listener;

    public NetPrintersAdapter(@NonNull OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_net_printer, parent, false);
        return new NetPrinterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NetPrinterViewHolder
        // instances.
        final NetPrinterViewHolder viewHolder = (NetPrinterViewHolder) holder;
        final NetPrinter item = items.get(position);

        viewHolder.model.setText(item.modelName);
        viewHolder.ipAddress.setText(item.ipAddress);
        viewHolder.macAddress.setText(item.macAddress);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds printers to the end of the list in their given order; an empty list leaves the items
     * unchanged.
     */
    public void appendPrinters(@NonNull final List<NetPrinter> printers) {
        for (final NetPrinter printer : printers) {
            items.add(printer);
        }
    }

    public class NetPrinterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_model)
        TextView model;

        @BindView(R.id.text_view_ip_address)
        TextView ipAddress;

        @BindView(R.id.text_view_mac_address)
        TextView macAddress;

        public NetPrinterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_content_view)
        void onClick() {
            // NO_POSITION means the row is no longer tied to an adapter item, for example while it
            // is being removed, and the click is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClicked(items.get(position));
        }
    }

}
