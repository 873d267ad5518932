/*
 * Runs a list of DialogInterceptor objects one at a time. Each process call hands the next
 * interceptor the FragmentManager and this chain, and the chain moves on only when process is
 * called again. The Builder keeps interceptors in insertion order and skips duplicates. The chain
 * holds the Builder's own list, so clearing it after the last step also empties the Builder.
 */
package com.xh.baselibrary.base;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;
import java.util.List;

public class DialogChain {

    private FragmentManager fm;
    /**
     * Position of the next interceptor to run; it only grows.
     */
    private int index = 0;

    private List<DialogInterceptor> dialogInterceptors;

    private DialogChain(FragmentManager fm,List<DialogInterceptor> dialogInterceptors){
        this.fm = fm;
        this.dialogInterceptors = dialogInterceptors;
    }

    public void process() {
        // The null check is needed because the list is dropped once the last step has started. The
        // bound is index < size: with two interceptors, calls run index 0, then 1, and a third
        // call does nothing.
        if(dialogInterceptors!=null&&index<=dialogInterceptors.size()-1){
            DialogInterceptor interceptor = dialogInterceptors.get(index++);
            interceptor.process(fm, this);
            // Checked again after the step because the interceptor may have called process itself
            // and already cleared the list.
            if(dialogInterceptors!=null&&index>dialogInterceptors.size()-1){
                dialogInterceptors.clear();
                dialogInterceptors = null;
            }
        }
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        private List<DialogInterceptor> list = new LinkedList<>();

        public Builder attach(FragmentManager fragmentManager){
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder addInterceptor(DialogInterceptor interceptor){
            if(!list.contains(interceptor)){
                list.add(interceptor);
            }
            return this;
        }

        public DialogChain build(){
            return new DialogChain(fragmentManager,list);
        }
    }

}
