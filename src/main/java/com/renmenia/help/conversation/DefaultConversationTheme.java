/*
 * Hands the conversation SDK its color, font and dimension providers. Each getter builds a new
 * provider on every call, and only the font provider is given the Context; the other two getters
 * ignore it.
 */
package com.renmenia.help.conversation;

import android.content.Context;

import com.aldania.conversationsdk.theme.iface.IConversationColors;
import com.aldania.conversationsdk.theme.iface.IConversationDimens;
import com.aldania.conversationsdk.theme.iface.IConversationFonts;
import com.aldania.conversationsdk.theme.iface.IConversationTheme;

public final class DefaultConversationTheme implements IConversationTheme
{
	@Override
	public final IConversationColors getConversationColors(Context context)
	{
		return new ConversationColorsProvider();
	}
	
	@Override
	public final IConversationFonts getConversationFonts(Context context)
	{
		return new ThemeFontProvider(context);
	}
	
	@Override
	public final IConversationDimens getConversationDimens(Context context)
	{
		return new ConversationDimensProvider();
	}
}
