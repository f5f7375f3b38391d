package com.spire.pdf.general;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.CryptoStream;
import com.spire.doc.packages.EmbeddedSoundSaveHandler;
import com.spire.doc.packages.EmptySoundSaveHandler;
import com.spire.doc.packages.MessageStrings;
import com.spire.doc.packages.PathValidator;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.SaveEventArgs;
import com.spire.doc.packages.SoundFileSaveHandler;
import com.spire.doc.packages.Stream;
import com.spire.doc.packages.TempFiles;
import com.spire.pdf.interfacess.IPdfWrapper;

/**
 * Represents the sound object.
 */
public class PdfSound implements IPdfWrapper {
    /**
    Represents the rate.
    */
    private int rate =  22050;
    /**
    Represents the encoding.
    */
    private PdfSoundEncoding encoding =  PdfSoundEncoding.Raw;
    /**
    Represents the channels.
    */
    private PdfSoundChannels channels =  PdfSoundChannels.Mono;
    /**
     Represents the Bits.
     */
    private int bits =  8;
    /**
     Represents the file name.
     */
    private String fileName =  "";
    /**
     Represents the internal object.
     */
    private PdfStream audioModel = new PdfStream();

    /**
     Initializes a new instance of the PdfSound class.
     @param fileName Name of the file.
     */
    public PdfSound(String fileName){
        if(fileName == null)
        {
            throw new NullPointerException(ResourceStrings.decode(""));
        }
        PathValidator.validate(fileName);
        setFileName(fileName);
        audioModel.setString("", fileName);
        audioModel.setItem("", new PdfNumber(this.rate));
        audioModel.beginSave.add(new SoundFileSaveHandler(this));
    }

    public static void forwardEvent(PdfSound obj, Object sender, SaveEventArgs args)
    {
        obj.handleEvent(sender, args);
    }

    private void handleEvent(Object sender, SaveEventArgs args)
    {
        loadFileData();
    }

    /**
     Gets the Bits.
     @return The Bits.
     */
    public int getBits(){
        return this.bits;
    }

    /**
     Gets the channels.
     @return The channels. 
     */
    public PdfSoundChannels getChannels(){
        return this.channels;
    }

    /**
     Gets the encoding.
     @return The encoding.
     */
    public PdfSoundEncoding getEncoding() {
        return this.encoding;
    }

    /**
     Gets the Filename.
     @return The filename.
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     Gets the rate.
     @return The rate.
     */
    public int getRate(){
        return this.rate;
    }

    /**
     Sets the Bits.
     @param value The Bits.
     */
    public void setBits(int value) {
        if(value != 8 && value != 16)
            throw(new com.spire.ms.System.Exception(ResourceStrings.decode("")));
        if(this.bits != value)
        {
            this.bits = value;
            audioModel.setNumber("", value);
        }
    }

    /**
     Sets the channels.
     @param value The channels.
     */
    public void setChannels(PdfSoundChannels value) {
        if (this.channels != value)
        {
            this.channels = value;
            audioModel.setNumber("", value.getValue());
        }
    }

    /**
     Sets the encoding.
     @param value The encoding.
     */
    public void setEncoding(PdfSoundEncoding value) {
        if (this.encoding != value)
        {
            this.encoding = value;
            audioModel.setName("", value.getName());
        }
    }

    /**
     Sets the Filename.
     @param value The Filename.
     */
    public void setFileName(String value) {
        if(value == null)
            throw new NullPointerException(MessageStrings.decode(""));
        if(value.length() == 0)
            throw new ArithmeticException(ResourceStrings.decode(""));
        this.fileName = TempFiles.getFullPath(value);
    }

    /**
     Sets the rate.
     @param value The rate.
     */
    public void setRate(int value){
        if (this.rate != value)
        {
            this.rate = value;
            audioModel.setNumber("", value);
        }
    }

    /**
     Gets wrapped element Contains the draw parameters. 
     @return Wrapped element.
     */
    @Override
    @ConstructorMarker
    @Deprecated
    public PdfPrimitive getWrapper() {
        return this.audioModel;
    }

    /**
     Load file data from Filename.
     */
    public void loadFileData(){

        Stream fs = new CryptoStream(this.getFileName(), 3, 1);
        try{
            byte[] data = PdfStream.readAllBytes(fs);
            audioModel.clear();
            audioModel.getInternalStream().write(data, 0, data.length);
        }
        finally{
            fs.close();
        }
    }

    /**
     Initializes a new instance of the PdfSound class.
     @param fileName Name of the file.
     @param isDocEmbeddedFile Embedded file stream.
     */
    public PdfSound(String fileName, boolean isDocEmbeddedFile){
        if (fileName == null)
            throw new NullPointerException(MessageStrings.decode(""));

        setFileName(fileName);
        audioModel.setString("", fileName);
        audioModel.setItem("", new PdfNumber(rate));
        audioModel.beginSave.add(new EmbeddedSoundSaveHandler(this));
    }

    /**
     Initializes a new instance of the PdfSound class.
     */
    public PdfSound(){
        audioModel.setItem("", new PdfNumber(rate));
        audioModel.beginSave.add(new EmptySoundSaveHandler(this));
    }
}
