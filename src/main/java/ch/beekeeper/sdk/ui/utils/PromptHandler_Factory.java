/*
 * Makes PromptHandler objects that need no dependencies. create returns one shared factory, while
 * get builds a new PromptHandler each time.
 */
package ch.beekeeper.sdk.ui.utils;

import dagger.internal.Factory;

public final class PromptHandler_Factory implements Factory<PromptHandler> {
	@Override
	public PromptHandler get() {
		return newInstance();
	}

	public static PromptHandler_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static PromptHandler newInstance() {
		return new PromptHandler();
	}

	/**
	 * The holder class is loaded only when create first runs, which makes the single factory
	 * instance then and does so in a thread-safe way.
	 */
	private static final class InstanceHolder {
		private static final PromptHandler_Factory INSTANCE = new PromptHandler_Factory();
	}
}
