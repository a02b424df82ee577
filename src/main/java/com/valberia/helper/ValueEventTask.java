/*
 * Has the same three fields as AltValueEventTask, but when run it passes them to e_2.a instead of
 * e_2.b.
 */
package com.valberia.helper;

import u.e_2;

final class ValueEventTask implements Runnable
{
	private final String eventName;
	private final int count;
	private final double value;
	
	ValueEventTask(String eventName, int count, double value)
	{
		this.eventName = eventName;
		this.count = count;
		this.value = value;
	}
	
	@Override
	public final void run()
	{
		e_2.a(eventName, count, value);
	}
}
