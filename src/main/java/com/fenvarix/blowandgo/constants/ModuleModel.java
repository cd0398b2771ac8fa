package com.fenvarix.blowandgo.constants;

/**
 * One of the salon's modules: its name and id.
 */
public class ModuleModel {

	private final String module_name;
	private final int module_id;

	public ModuleModel(String module_name, int module_id) {
		this.module_name = module_name;
		this.module_id = module_id;
	}

	public String getModule_name() {
		return module_name;
	}

	public int getModule_id() {
		return module_id;
	}
}
