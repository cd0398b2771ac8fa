/*
 * A module screen that adds nothing to Menu's titled header.
 */
package com.fenvarix.blowandgo.events;

import com.fenvarix.blowandgo.modules.Menu;

public class EventsList extends Menu {
}
