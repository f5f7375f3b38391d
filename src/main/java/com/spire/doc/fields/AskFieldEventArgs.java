package com.spire.doc.fields;

import com.spire.doc.packages.ArgumentMarkers;
import com.spire.doc.packages.CommandMarkers;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StringUtil;

public class AskFieldEventArgs implements IFieldsEventArgs
{

	/** 
	 Creates a new instance.
	 
	 @param field The <see cref="T:Spire.Doc.Fields.Field"/> object.
	*/
	@ConstructorMarker
	public AskFieldEventArgs(Field field)
	{
		this.field = field;
		String fieldText = field.extractArgument(field.evaluateFormula()).replace(ArgumentMarkers.resolve(""), "").replace(CommandMarkers.resolve(""), "");
		if (!StringUtil.isEmpty(fieldText))
		{
			if (fieldText.contains(ArgumentMarkers.resolve("")))
			{
				int commandPosition = fieldText.indexOf(CommandMarkers.resolve(""));
				if (commandPosition + 2 < fieldText.length())
				{
					String defaultText = fieldText.substring(commandPosition + 2);
					defaultResponse = StringUtil.firstToken(defaultText, ' ').replace("\"", "");
				}

				fieldText = fieldText.substring(0, 0 + commandPosition);
			}

			String[] tokens = StringUtil.split(fieldText, new char[]{}, (short)1);
			if (tokens.length > 2)
			{
				bookmarkName = tokens[1];
				for (int i = 2, len = tokens.length; i < len; i++)
				{
					promptText = StringUtil.concat(promptText, tokens[i]);
					if (i < len - 1)
					{
						promptText = StringUtil.concat(promptText, " ");
					}
				}
			}
		}
	}

	private Field field = null;
	private String defaultResponse = "";
	private String promptText = "";

	/** 
	 Returns the default response text.
	*/
	public String getDefaultResponse()
	{
		return defaultResponse;
	}

	/** 
	 Returns the prompt text.
	*/
	public String getPromptText()
	{
		return promptText;
	}

	private String responseText = null;

	/** 
	 Gets and sets the response text.
	*/
	public String getResponseText()
	{
		return responseText;
	}
	public void setResponseText(String value)
	{
		responseText = value;
	}

	/** 
	 Resolves the response text.
	 
	 @return The string of response text.
	*/
	public String resolveResponseText()
	{
		return StringUtil.isEmpty(responseText) ? defaultResponse : responseText;
	}

	private String bookmarkName = "";

	/** 
	 Returns the bookmark name of the field result.
	*/
	public String getBookmarkName()
	{
		return bookmarkName;
	}

	/** 
	 The field (of type <see cref="T:Spire.Doc.Fields.Field"/>).
	*/
	@Override
	public Field getField()
	{
		return field;
	}

	private boolean cancel = false;

	/** 
	 Gets and sets the cancel.
	*/
	public boolean getCancel()
	{
		return cancel;
	}
	public void setCancel(boolean value)
	{
		cancel = value;
	}
}
