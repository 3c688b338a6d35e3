/*
 * Lists the app's screens; every constant asks to join the back stack and animate.
 */
package com.obmelio.learnabc.app;

public enum FragmentsAvailable
{
	WELCOME,
	MAIN_MENU,
	GAME_PLAY,
	ABC_QUIZ,
	BOOK_QUIZ,
	ALL_ALPHABETS,
	BOOK_ALPHABETS,
	INSTRUCTIONS,
	ABOUT;

	public boolean shouldAddToBackStack()
	{
		return true;
	}

	public boolean shouldAnimate()
	{
		return true;
	}
}
