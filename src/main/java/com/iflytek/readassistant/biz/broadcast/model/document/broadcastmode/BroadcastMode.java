/*
 * Picks which play-list index to broadcast next or before, under four modes. Each constant keeps
 * no state of its own and reads the current index, the play list and the current readable from the
 * DocumentBroadcastControllerImpl singleton on every call. ORDER holds the linear rules, and the
 * other modes fall back to it: SINGE_RECYCLE for all manual steps, and ORDER_RECYCLE and RANDOM
 * whenever the current readable is a ChapterReadable. autoNext is a separate entry from next, so a
 * mode can choose a different index for the automatic step than for a manual one.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;

import java.util.Random;

public enum BroadcastMode implements IBroadcastMode {
    ORDER{
        @Override
        public boolean hasNext(){
            int currentIndex = DocumentBroadcastControllerImpl.getInstance().getCurrentIndex();
            int length = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
            // A current index of -1 or the last index gives false; for example, index 3 in a list
            // of 4 has no next.
            return currentIndex >= 0 && currentIndex < length - 1;
        }

        @Override
        public boolean hasPrev(){
            int currentIndex = DocumentBroadcastControllerImpl.getInstance().getCurrentIndex();
            int length = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
            // Index 0 has no previous item, and an index at or past the list size also gives
            // false.
            return currentIndex > 0 && currentIndex < length;
        }

        @Override
        public int next(){
            if(!hasNext()){
                // -1 marks that no step is possible and is not a valid index.
                return -1;
            }
            return DocumentBroadcastControllerImpl.getInstance().getCurrentIndex() + 1;
        }

        @Override
        public int prev(){
            if(!hasPrev()){
                return -1;
            }
            return DocumentBroadcastControllerImpl.getInstance().getCurrentIndex() - 1;
        }

        @Override
        public int autoNext(){
            return next();
        }
    },
    /**
     * Repeats the current item in autoNext, but next and prev move linearly without wrapping.
     */
    SINGE_RECYCLE{
        @Override
        public boolean hasNext(){
            return ORDER.hasNext();
        }

        @Override
        public boolean hasPrev(){
            return ORDER.hasPrev();
        }

        @Override
        public int next(){
            return ORDER.next();
        }

        @Override
        public int prev(){
            return ORDER.prev();
        }

        @Override
        public int autoNext(){
            // Returning the current index unchanged makes the same item play again.
            return DocumentBroadcastControllerImpl.getInstance().getCurrentIndex();
        }
    },
    /**
     * Wraps around both ends of the list, except for chapter readables, which keep ORDER's bounded
     * steps.
     */
    ORDER_RECYCLE{
        @Override
        public boolean hasNext(){
            // Any non-chapter readable always reports a next item, because the index wraps.
            return !(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable) || ORDER.hasNext();
        }

        @Override
        public boolean hasPrev(){
            return !(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable) || ORDER.hasPrev();
        }

        @Override
        public int next(){
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.next();
            }else{
                int length = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
                // The modulo wraps the last index to the start: index 4 in a list of 5 gives 5 % 5
                // = 0.
                return (DocumentBroadcastControllerImpl.getInstance().getCurrentIndex() + 1) % length;
            }
        }

        @Override
        public int prev(){
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.prev();
            }else{
                int length = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
                // Stepping back from index 0 lands on the last index, for example 4 in a list of
                // 5.
                return (DocumentBroadcastControllerImpl.getInstance().getCurrentIndex() - 1 < 0 ? length - 1 : DocumentBroadcastControllerImpl.getInstance().getCurrentIndex() - 1);
            }
        }

        @Override
        public int autoNext(){
            return next();
        }
    },
    /**
     * Draws a random index for non-chapter readables and steps in order for chapters.
     */
    RANDOM{
        @Override
        public boolean hasNext(){
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.hasNext();
            }else{
                // Reports a next item only when the list holds more than one.
                return DocumentBroadcastControllerImpl.getInstance().getPlayList().size() > 1;
            }
        }

        @Override
        public boolean hasPrev(){

            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.hasPrev();
            }else{
                return DocumentBroadcastControllerImpl.getInstance().getPlayList().size() > 1;
            }
        }

        @Override
        public int next(){
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.next();
            }else{
                int max = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
                // nextInt(max) yields 0 to max-1, so the current index itself can be drawn again.
                return new Random().nextInt(max);
            }
        }

        @Override
        public int prev(){
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                return ORDER.prev();
            }else{
                int max = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
                // prev makes its own independent draw, so it does not return to the item played
                // before.
                return new Random().nextInt(max);
            }
        }

        @Override
        public int autoNext(){

            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable){
                // For chapters this delegates to ORDER's autoNext, which is its next, so playback
                // advances without wrapping.
                return ORDER.autoNext();
            }else{
                int max = DocumentBroadcastControllerImpl.getInstance().getPlayList().size();
                return new Random().nextInt(max);
            }
        }
    },
}
