/*
 * Creates two static LazyValue holders when the class loads: a ContextService typed by Context
 * from ThreadPoolExecutorHolder, and a ResultListener typed by SettingsPreferenceModel from
 * ResponseEncoder(1).
 */
package app.di;

import android.content.Context;

import app.callback.ContextService;
import app.callback.ResultListener;
import app.cartoon.glide.ResponseEncoder;
import app.profile.listeners.SettingsPreferenceModel;

public final class Providers {
   public static final common.LazyValue<ContextService, Context> contextServiceValue;
   public static final common.LazyValue<ResultListener, SettingsPreferenceModel> resultListenerValue;

   static {
      contextServiceValue = new common.LazyValue<>(new executor.ThreadPoolExecutorHolder());
      resultListenerValue = new common.LazyValue<>(new ResponseEncoder(1));
   }
}
