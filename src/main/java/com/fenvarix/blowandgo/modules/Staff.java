/*
 * Opened by SpaHome.staff; it adds nothing to Menu.
 */
package com.fenvarix.blowandgo.modules;

public class Staff extends Menu {
}
