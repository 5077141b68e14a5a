/*
 * Runs one service request off the UI thread through Utils.SendRequest and hands the result to an
 * AsyncActivity. Callers must call setListener before execute and pass exactly five strings:
 * operation, namespace, action, address and data.
 */
package th.go.welvemex.mobilesurvey.common;

import android.os.AsyncTask;

public class RequestTask extends AsyncTask<String, Void, String> {

    private AsyncActivity listener;
    public String _req_data = "";

    public void setListener(AsyncActivity listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        return SendRequest(params[0], params[1], params[2], params[3], params[4]);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the UI thread. _req_data was set in SendRequest, so the listener can tell which
        // data this result answers.
        listener.onRequestCompleted(result, _req_data);
    }

    public String SendRequest(String operationName, String namespace, String soapAction, String soapAddress, String data) {
        _req_data = data;
        return new Utils().SendRequest(operationName, namespace, soapAction, soapAddress, data);
    }
}
