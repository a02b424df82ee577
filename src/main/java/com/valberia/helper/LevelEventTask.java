/*
 * Sends a level event to e_2.a with the activity and the level id. The names level_start,
 * level_pass and level_fail, matched ignoring case, also call e_2.a, e_2.b or e_2.c with the id
 * alone.
 */
package com.valberia.helper;

import com.valberia.render.GameActivity;

import u.e_2;

final class LevelEventTask implements Runnable
{
	private final String eventName;
	private final String levelId;
	
	LevelEventTask(String eventName, String levelId)
	{
		this.eventName = eventName;
		this.levelId = levelId;
	}
	
	@Override
	public final void run()
	{
		e_2.a(GameActivity.instance, eventName, levelId);
		
		if (eventName.equalsIgnoreCase("level_start")) {
			e_2.a(levelId);
		} else if (eventName.equalsIgnoreCase("level_pass")) {
			e_2.b(levelId);
		} else if (eventName.equalsIgnoreCase("level_fail")) {
			e_2.c(levelId);
		}
	}
}
