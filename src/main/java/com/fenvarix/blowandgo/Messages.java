/*
 * Lists past push notifications. onCreate binds a MessageAdapter to the shared pushList, then
 * GetMessages fetches the notifications JSON in the background. On the UI thread it refills
 * pushList and tells the adapter to redraw. Each notification becomes a map with type, message and
 * date keys, which fill the title, description and date of one row. A false status or an
 * unparseable reply shows an alert and leaves the screen.
 */
package com.fenvarix.blowandgo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.blowandgo.constants.Globals;
import com.fenvarix.blowandgo.customviews.CustomProgressDialog;
import com.fenvarix.blowandgo.header.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Messages extends Activity {

	ListView listView;
	Context ctx;
	/**
	 * Shared by GetMessages and MessageAdapter. It is changed only in onPostExecute, on the UI
	 * thread, just before the adapter is notified.
	 */
	ArrayList<HashMap<String, String>> pushList;
	MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagelist);

		Header header = findViewById(R.id.header);
		header.setActivityAndTitle(this, "Messages");

		ctx = this;
		pushList = new ArrayList<HashMap<String, String>>();

		listView = findViewById(R.id.messageList);

		adapter = new MessageAdapter(ctx);
		listView.setAdapter(adapter);

		new GetMessages().execute();

	}

	class GetMessages extends AsyncTask<Void, String, String> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Please wait..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getSourceCode(Globals.URL_NOTIFICATIONS);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();

			// Cleared before parsing, so a failed reply leaves at most the entries parsed before
			// the error.
			pushList.clear();

			try {
				JSONObject resObj = new JSONObject(result);
				boolean status = resObj.getBoolean("status");
				if (status) {
					JSONArray msgArray = resObj.getJSONArray("notifications");
					// An item missing a key throws and ends the loop. Items added before it stay
					// in pushList and are still shown, while the alert is raised.
					for (int i = 0; i < msgArray.length(); i++) {
						JSONObject itemObj = msgArray.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						// Server keys are renamed: "push_message" becomes "message" and "sent_on"
						// becomes "date".
						map.put("type", itemObj.getString("type"));
						map.put("message", itemObj.getString("push_message"));
						map.put("date", itemObj.getString("sent_on"));
						pushList.add(map);
					}
				} else {
					Globals.showAlertAndGoBack(ctx, "", "No messages found");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Globals.showAlertAndGoBack(ctx, "", "No messages found");
			}

			// Runs on success and on failure alike, so the list always reflects pushList after the
			// reply.
			adapter.notifyDataSetChanged();
		}
	}

	class MessageAdapter extends BaseAdapter {
		LayoutInflater li;
		TextView messageTitle, messageDesc, messageDate;

		public MessageAdapter(Context ct) {
			li = LayoutInflater.from(ct);
		}

		@Override
		public int getCount() {
			return pushList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the map; getView reads pushList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call. The TextView fields hold only the views of
			// the row built most recently.
			convertView = li.inflate(R.layout.message_listitem, null);
			messageTitle = convertView.findViewById(R.id.message_title);
			messageDesc = convertView.findViewById(R.id.message_desc);
			messageDate = convertView.findViewById(R.id.textdate);

			messageTitle.setText(pushList.get(position).get("type"));
			messageDesc.setText(pushList.get(position).get("message"));
			messageDate.setText(pushList.get(position).get("date"));
			return convertView;
		}
	}
}
