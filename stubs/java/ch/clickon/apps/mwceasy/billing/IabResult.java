// Stand-in for the Play billing helper's IabResult: a response code (0 = OK) and message.
package ch.clickon.apps.mwceasy.billing;

public class IabResult {
    private final int response;
    private final String message;

    /**
     * The message is kept as given; the sample IabResult appends a response description.
     */
    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
