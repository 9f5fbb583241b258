/*
 * Loads one page of older messages for a QuestionChatSession in the background and installs it on
 * the UI thread. The background step reads up to 20 messages before the given time and puts them
 * ahead of the session's current list. onLoaded swaps in the merged list, updates hasMore, clears
 * the session's loadTask and reports the page size.
 */
package com.valtatia.customer.chat;

import android.os.AsyncTask;

import com.valtatia.customer.entity.MessageV3Entity;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesTask extends AsyncTask<Long, Void, ArrayList<MessageV3Entity>> {

	final QuestionChatSession session;
	private boolean hasMore = true;
	private int loadedCount;
	private MessagesLoadedListener callback;

	@Override
	protected ArrayList<MessageV3Entity> doInBackground(Long... longs) {
		return loadOlderMessages(longs);
	}

	protected ArrayList<MessageV3Entity> loadOlderMessages(Long... longs) {
		// Arguments come as (questionId, beforeTime), in the order QuestionChatSession.loadMore
		// passes them.
		long questionId = longs[0];
		long beforeTime = longs[1];
		List<MessageV3Entity> added = session.database.getMessages(questionId, beforeTime, 20);
		loadedCount = added.size();

		ArrayList<MessageV3Entity> merged = new ArrayList<MessageV3Entity>(loadedCount + session.messages.size());
		merged.addAll(added);
		merged.addAll(session.messages);
		// A full page may have more behind it: 20 rows keep hasMore true, while 7 rows set it
		// false.
		hasMore = loadedCount >= 20;
		return merged;

	}

	public LoadMessagesTask(QuestionChatSession chatSession, MessagesLoadedListener listener) {
		session = chatSession;
		callback = listener;
	}

	@Override
	protected void onPostExecute(ArrayList<MessageV3Entity> aVoid) {
		onLoaded(aVoid);
	}

	protected void onLoaded(List<MessageV3Entity> mergedList) {
		session.hasMore = hasMore;
		List<MessageV3Entity> old = session.messages;
		session.messages = mergedList;
		old.clear();
		// Clearing loadTask lets loadMore start the next page.
		session.loadTask = null;
		if (callback != null) {
			callback.onCountLoaded(loadedCount);
		}
	}
}
