package ch.clickon.apps.mwceasy.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;
import android.webkit.URLUtil;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers: device accounts (need GET_ACCOUNTS), stream copy, url check and resource
 * lookup by name.
 */
public class Utils {

    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    /**
     * The first Google account of the device, or "" when there is none.
     */
    public static String getPrimaryAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0].name : "";
    }

    /**
     * Names of all device accounts that are e-mail addresses, each listed once, in device order.
     */
    public static List<String> getUniqueEmailAccounts(Context context) {
        List<String> emails = new ArrayList<>();
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()
                    && !emails.contains(account.name)) {
                emails.add(account.name);
            }
        }
        return emails;
    }

    public static void inputToOutputStream(InputStream inputStream, OutputStream outputStream,
                                           int bufferSize) throws IOException {
        IOUtils.copyLarge(inputStream, outputStream, new byte[bufferSize]);
    }

    /**
     * True for absolute http(s) urls; a relative path such as "/api/x" is not a url.
     */
    public static boolean isUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * The id of the resource field with the given name in an R class, e.g. R.drawable.class, or
     * -1 when there is no such field.
     */
    public static int getResId(String name, Class<?> c) {
        try {
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
