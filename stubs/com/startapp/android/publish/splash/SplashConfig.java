// Stand-in for the StartApp ad SDK, which is not rebuilt here: it keeps the splash logo it is given.
package com.startapp.android.publish.splash;

public class SplashConfig {

	int logo;

	public SplashConfig setLogo(int logo) {
		this.logo = logo;
		return this;
	}
}
