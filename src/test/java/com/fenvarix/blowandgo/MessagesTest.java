/*
 * Checks that Messages lists salon 0's two push messages with title, description and date per row,
 * and that an unknown path ends in the No messages found alert, whose OK closes the screen.
 */
package com.fenvarix.blowandgo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.fenvarix.blowandgo.constants.Globals;

import org.junit.Test;

public class MessagesTest extends AppTest {

	@Test
	public void messagesListTheSalonsPushMessages() {
		Messages messages = footer(home(), R.id.footer_messages, Messages.class);
		ListView list = (ListView) messages.findViewById(R.id.messageList);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second message, built straight from the adapter without any layout pass.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Events", text(row.findViewById(R.id.message_title)));
		assertEquals("Holiday styling night on Friday", text(row.findViewById(R.id.message_desc)));
		assertEquals("2026-12-10", text(row.findViewById(R.id.textdate)));
	}

	@Test
	public void aBadAnswerFindsNoMessages() {
		Globals.URL_NOTIFICATIONS = Globals.SERVER + "0/unknown/";
		assertNoMessages(footer(home(), R.id.footer_messages, Messages.class));
	}
}
