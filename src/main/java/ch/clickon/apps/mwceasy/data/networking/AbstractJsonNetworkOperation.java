/*
 * Parses each response body that the base network operation reads into a Gson JsonElement,
 * decoding the bytes as UTF-8. Subclasses map the tree to their own types with the shared gson
 * instance and consume it in handleResponse.
 */
package ch.clickon.apps.mwceasy.data.networking;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public abstract class AbstractJsonNetworkOperation extends AbstractNetworkOperation<JsonElement> {

    private static final String TAG = AbstractJsonNetworkOperation.class.getSimpleName();

    private final JsonParser mJsonParser = new JsonParser();
    protected final Gson gson = new Gson();

    public AbstractJsonNetworkOperation(Activity activity) {
        super(activity);
    }

    /**
     * Returns null when parsing fails and records ERROR_RESPONSE_ERROR (value 4, the same number
     * as the base class's ERROR_DATA_FORMAT). Because the content is null, the caller skips
     * handleResponse and leaves that error in place.
     */
    @Override
    protected JsonElement readData(InputStream input) {
        JsonElement result = null;
        try {
            BufferedInputStream bufferedStream = new BufferedInputStream(input);
            InputStreamReader is = new InputStreamReader(bufferedStream, "UTF-8");
            result = mJsonParser.parse(is);
            Log.e(TAG, result.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            setError(AbstractNetworkDataLoader.ERROR_RESPONSE_ERROR);
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
            setError(AbstractNetworkDataLoader.ERROR_RESPONSE_ERROR);
        }
        return result;
    }
}
