/*
 * Keeps an event name, a count and a value so that a call to e_2.b with all three can be queued as
 * a Runnable.
 */
package com.valberia.helper;

import u.e_2;

final class AltValueEventTask implements Runnable
{
	private final String eventName;
	private final int count;
	private final double value;
	
	AltValueEventTask(String eventName, int count, double value)
	{
		this.eventName = eventName;
		this.count = count;
		this.value = value;
	}
	
	@Override
	public final void run()
	{
		e_2.b(eventName, count, value);
	}
}
