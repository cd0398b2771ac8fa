/*
 * Behaves exactly as Menu, with the header titled from the extra.
 */
package com.fenvarix.blowandgo.modules;

public class Specials extends Menu {
}
