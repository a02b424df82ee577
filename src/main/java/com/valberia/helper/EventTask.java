/*
 * Keeps one event name and, when run, passes it to e_2.a together with GameActivity.instance.
 */
package com.valberia.helper;

import com.valberia.render.GameActivity;

import u.e_2;

final class EventTask implements Runnable
{
	private final String eventName;
	
	EventTask(String eventName)
	{
		this.eventName = eventName;
	}
	
	@Override
	public final void run()
	{
		e_2.a(GameActivity.instance, eventName);
	}
}
