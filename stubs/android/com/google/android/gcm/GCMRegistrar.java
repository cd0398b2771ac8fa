package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the push client's GCMRegistrar and the push service behind it: register hands the
 * app's GCMIntentService a registration intent with a new id.
 */
public class GCMRegistrar {

	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	public static void register(Context context, String... senderIds) {
		context.startService(new Intent(REGISTRATION)
				.setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("registration_id", UUID.randomUUID().toString()));
	}
}
