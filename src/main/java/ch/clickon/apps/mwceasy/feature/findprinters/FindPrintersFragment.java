/*
 * Shows the printer search as one of three states: a progress bar, a list of found printers, or a
 * no-printers message. onCreateView inflates and binds the layout. onActivityCreated injects the
 * presenter from the host FindPrintersActivity's component, registers the fragment as view and
 * starts the first search. Results come back through the View methods. Tapping a row passes the
 * printer's model, IP and MAC to the host listener. Refresh swaps in an empty adapter before
 * searching again, and onDestroy tells the presenter to stop the search.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.IllegalContextInstanceException;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;

import com.brother.ptouch.sdk.NetPrinter;

import java.util.List;

import javax.inject.Inject;

public class FindPrintersFragment extends AbstractFragment implements FindPrintersContract.View,
        NetPrintersAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view_printers) RecyclerView recyclerView;
    @BindView(R.id.view_progress_bar) View progressBar;
    @BindView(R.id.view_group_no_printers) View viewNoPrinters;
    @BindView(R.id.text_view_no_printers) TextView textViewNoPrinters;

    @Inject protected FindPrintersContract.Presenter presenter;

    private NetPrintersAdapter adapter;
    private FindPrintersFragmentListener listener;

    public static FindPrintersFragment newInstance() {
        return new FindPrintersFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the fragment is attached to a host that cannot take the selection,
        // instead of on the first tap.
        if (!(context instanceof FindPrintersFragmentListener)) {
            throw new IllegalContextInstanceException("Context is not an instance of " + FindPrintersFragmentListener.class.getSimpleName());
        }
        setFragmentListener((FindPrintersFragmentListener) context);
    }

    /**
     * Lets tests set a listener without going through onAttach.
     */
    @VisibleForTesting void setFragmentListener(FindPrintersFragmentListener listener) {
        this.listener = listener;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_find_printers, container, false);
        // Has to run before recyclerView is used below, since binding is what assigns it.
        ButterKnife.bind(this, fragmentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new NetPrintersAdapter(this);
        recyclerView.setAdapter(adapter);
        return fragmentView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first: presenter stays null until the activity's component injects
        // this fragment, and setView and findPrinters both use it.
        initialize();
        presenter.setView(this);
        presenter.findPrinters();
    }

    private void initialize() {
        // The cast assumes the host is FindPrintersActivity, whose onCreate has already built the
        // component; any other host throws ClassCastException here.
        FindPrintersActivity activity = (FindPrintersActivity) getActivity();
        activity.getComponent().inject(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancels the running search through the presenter and service when the fragment goes
        // away.
        presenter.destroy();
    }

    @Override public void showPrinters(@NonNull List<NetPrinter> printers) {
        // A refresh starts with a new, empty adapter, so every batch of one search goes to
        // appendPrinters.
        adapter.appendPrinters(printers);
        adapter.notifyDataSetChanged();
    }

    @Override public void showNoPrintersMessage(@NonNull String message) {
        textViewNoPrinters.setText(message);
    }

    @Override public void showProgressView() {
        // Each of the three show*View methods leaves exactly one of progress, list and empty view
        // visible.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        viewNoPrinters.setVisibility(View.GONE);
    }

    @Override public void showPrintersListView() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        viewNoPrinters.setVisibility(View.GONE);
    }

    @Override public void showNoPrintersView() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        viewNoPrinters.setVisibility(View.VISIBLE);
    }

    @Override public void onItemClicked(@NonNull NetPrinter item) {
        // The printer's fields are passed unchanged; the host writes them as result extras.
        listener.onPrinterSelected(item.modelName, item.ipAddress, item.macAddress);
    }

    @OnClick(R.id.view_refresh)
    public void refreshClicked() {
        // A new empty adapter drops the previous results, so the search that follows fills the
        // list from scratch.
        adapter = new NetPrintersAdapter(this);
        recyclerView.setAdapter(adapter);
        // The presenter builds a new callback, and the service cancels any search still running
        // before it starts this one.
        presenter.findPrinters();
    }

    /**
     * Implemented by the host activity; onAttach enforces it.
     */
    public interface FindPrintersFragmentListener {

        void onPrinterSelected(@NonNull String model, @NonNull String ipAddress, @NonNull String macAddress);
    }
}
