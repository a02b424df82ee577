/*
 * Parses the friends reply into FriendInfo entries and passes the list to
 * FacebookUtils.onFriendsInfo. Three cases queue a failure task on the render thread instead: a
 * reply with no graph object, a reply with no data but with an error, and any exception while
 * parsing.
 */
package com.valberia.helper;

import com.valberia.helper.FacebookUtils.FriendInfo;
import com.valberia.render.GameActivity;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendsResponseCallback implements Request.Callback
{
	final FriendsQueryTask query;

	FriendsResponseCallback(FriendsQueryTask query)
	{
		this.query = query;
	}

	@Override
	public final void onCompleted(Response response)
	{
		try {
			GraphObject graphObject = response.getGraphObject();
			FacebookRequestError error = response.getError();

			if (graphObject != null) {
				if (graphObject.getProperty("data") != null) {
					// The data property is serialized and parsed again so each row can be read as
					// a JSONObject. A row without uid, name or pic_square makes getString throw,
					// which lands in the catch.
					JSONArray data = new JSONArray(graphObject.getProperty("data").toString());
					ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();

					for (int i = 0; i < data.length(); i ++)
					{
						JSONObject data_object = (JSONObject) data.get(i);
						String user_id = data_object.getString("uid");
						String pic_url = data_object.getString("pic_square");
						String user_name = data_object.getString("name");

						// A picture URL is kept only if it ends in .jpg, or if its last dot starts
						// .jpg?, as in a.jpg?v=1. URLs such as b.png or a.jpg?v=1.2 become empty.
						if ( !pic_url.endsWith(".jpg") ) {
							int last_dot_pos = pic_url.lastIndexOf('.');
							int jpg_pos = pic_url.lastIndexOf(".jpg?");

							if ( jpg_pos != -1 && jpg_pos == last_dot_pos ) {
								if (pic_url.startsWith("https")) {
									pic_url = "http" + pic_url.substring(5);
								}
							} else {
								pic_url = "";
							}
						}
						else if (pic_url.startsWith("https"))	// modify HTTPS to HTTP string
						{
							pic_url = "http" + pic_url.substring(5);
						}

						friends.add(new FriendInfo(user_id, user_name, pic_url));
					}
					FacebookUtils.onFriendsInfo(friends);
				}
				else if (error != null)
				{
					GameActivity.instance.runOnRenderThread(new FriendsFailTask(this));
				}
			}
			else
			{
				GameActivity.instance.runOnRenderThread(new FriendsNullResponseTask(this));
			}
		} catch (Exception e) {
			GameActivity.instance.runOnRenderThread(new FriendsExceptionTask(this));
			e.printStackTrace();
		}
	}
}
