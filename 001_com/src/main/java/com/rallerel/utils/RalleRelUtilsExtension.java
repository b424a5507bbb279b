/*
 * AIR entry point that ignores contextType and always returns a new RalleRelUtilsContext.
 */
package com.rallerel.utils;

import com.adobe.air.BaseExtension;
import com.adobe.fre.FREContext;

public class RalleRelUtilsExtension extends BaseExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new RalleRelUtilsContext();
	}
}
