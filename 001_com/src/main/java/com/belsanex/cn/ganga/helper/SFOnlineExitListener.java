package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** The channel has no exit dialog: the game asks the player itself. */
	void onNoExiterProvide();

	/** @param exit whether the player confirmed leaving */
	void onSDKExit(boolean exit);
}
