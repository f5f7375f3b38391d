package com.spire.pdf.actions;

import com.spire.doc.packages.NullArgumentText;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.SoundActionWriteHandler;
import com.spire.doc.packages.WriteEventArgs;
import com.spire.doc.packages.InvalidArgumentText;
import com.spire.pdf.general.PdfSound;

public class PdfSoundAction extends PdfAction{
	private float volume=1.0F; 
	private PdfSound sound=null;
	private boolean synchronous=false;
	private boolean repeat=false;
	private boolean mix=false;
	/**
	 * Initializes a new instance of the PdfSoundAction class.
	 * @param filename The filename of the sound file.
	 */
	public PdfSoundAction(String filename){
		 if (filename == null)
             throw new NullPointerException(NullArgumentText.decode(""));

         // Create the sound object
		sound = new PdfSound(filename);	
	}
	
	private void writeSound (Object writer, WriteEventArgs position) 
    {
		// This entry is a stream object defining the sound to be played.
		getDictionary().setProperty ("Sound", new PdfReferenceHolder(sound));

    }

   public static void handleWriteSound(PdfSoundAction theObject, Object sender, WriteEventArgs args) {
		theObject.writeSound(sender, args);
	}
	
	/**
	 * Gets the value indicating whether the sound is repeated until another sound action is performed.
	 * @return
	 */
	public boolean getRepeat()
	{
		return repeat;
	}
	/**
	 * Gets the stream of the sound in WAV format.
	 * @return
	 */
	public PdfSound getSound ()
    { 
        return sound; 
    }
	
	/**
	 * Gets the volume to be used when playing the sound.
	 * @return
	 */
	public float getVolume ()
    {
        return volume;
    }    
	/**
	 * Sets a value indicating whether the sound is repeated until another sound action is performed. 
	 * @param value
	 */
	public void setRepeat(boolean value)
	{
		if (repeat != value)
		{
			repeat = value;
			getDictionary().setBoolean("Repeat", repeat);
		}
	}
	/**
	 * Sets the stream of the sound in WAV format.
	 * @param value
	 */
	public void setSound(PdfSound value)
	{
		if (value == null)
           throw new NullPointerException("Sound");

         if (value != sound)
         {
             sound = value;
         }
	}
	/**
	 * Sets the volume to be used when playing the sound.
	 * @param value
	 */
	public void setVolume (float value)
    {
        if (value > 1.0F || value < -1.0F)
            throw new IllegalArgumentException(InvalidArgumentText.decode(""));
        if (volume!=value)
        {
        	volume = value;
			getDictionary().setFloat("Volume", volume);
        }      
    }
    /// <summary>
	/// Adds some data to the Dictionary.
	/// </summary>
	@Override
	public void initializeDictionary()
	{
		super.initializeDictionary();
		getDictionary().writeHandlers.add(new SoundActionWriteHandler(this));

		getDictionary().setProperty("", new PdfName("Sound")); 		
	}
    /**
     * Specifies how the sound is to be mixed with any sounds already playing. 
     * @return 
     */
	public boolean getMix() {
		return mix;
	}
	/**
	 * Specifies how the sound is to be mixed with any sounds already playing.
	 * @param mix value that specifies how the sound is to be mixed with any sounds already playing.
	 */
	public void setMix(boolean mix) {
		if (mix != this.mix)
        {
            this.mix = mix;
            getDictionary().setBoolean("Mix", mix);
        }
	}
	/**
	 * Gets the full path for the sound file.
	 * @return
	 */
	public String getFileName() {
		return sound.getFileName();
	}
	
	/**
	 * Specifies whether the sound is to be played synchronously
	 * @param synchronous
	 */
	public void setSynchronous(boolean synchronous)
	{
		if (this.synchronous != synchronous)
        {
            this.synchronous = synchronous;
			getDictionary().setBoolean("Synchronous", this.synchronous);
        }
	}
	
	/**
	 * Sets the full path for the sound file.
	 * @param value
	 * @throws Exception 
	 */
	 public void setFileName(String value) throws Exception
     {
         if (value == null)
             throw new NullPointerException(NullArgumentText.decode(""));

         if (value.length() == 0)
             throw new IllegalArgumentException(InvalidArgumentText.decode(""));
		 
         if (!StringUtil.areEqual(value, sound.getFileName()))
         {
             sound.setFileName(value);
         }
     }

	/**
	 * If true, allows the sound to be played synchronously so that other Interactive Form Field actions can be performed while the sound is playing. 
	 * @return
	 */
	public boolean isSynchronous() {
		return synchronous;
	}
		 
}
