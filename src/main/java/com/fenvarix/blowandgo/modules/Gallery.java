/*
 * Opens as a plain Menu screen titled from its title extra.
 */
package com.fenvarix.blowandgo.modules;

public class Gallery extends Menu {
}
