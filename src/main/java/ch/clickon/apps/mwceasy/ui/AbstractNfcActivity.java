/*
 * Activity base that, while resumed, asks the NFC adapter to send tag intents to this activity,
 * and splits incoming new intents into NFC and other ones for subclasses. Dispatch is enabled in
 * onResume only when an adapter exists and is switched on. It is turned off in onPause before
 * super.onPause.
 */
package ch.clickon.apps.mwceasy.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

public abstract class AbstractNfcActivity extends AbstractCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();

        NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();

        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // The pending intent targets this same class with SINGLE_TOP, so a scanned tag arrives
            // through onNewIntent instead of creating a new instance; null filters and tech lists
            // send every tag here.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

        }
    }

    @Override
    protected void onPause() {
        NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();

        // Disabled whenever an adapter exists, even if NFC was switched off after onResume enabled
        // it.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }

        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the TAG and NDEF discovered actions count as NFC; TECH_DISCOVERED and every other
        // action go to onNewNoneNfcIntent.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            onNewNfcIntent(intent);

        } else {
            onNewNoneNfcIntent(intent);
        }
    }

    /**
     * Called when intent is an nfc intent
     * @param intent intent
     */
    protected abstract void onNewNfcIntent(Intent intent);

    /**
     * Called when intent is not an nfc intent
     * @param intent intent
     */
    protected abstract void onNewNoneNfcIntent(Intent intent);

}
