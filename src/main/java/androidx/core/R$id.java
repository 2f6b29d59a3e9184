/*
 * Compile-time integer constants that identify views and view tags. Any class can refer to them by
 * name. Each field is a public static final int, so referencing classes copy the value in when
 * they are compiled. A changed value therefore reaches them only when they are recompiled too.
 */
package androidx.core;

/**
 * Final class with only static fields. It is never instantiated; callers use R$id.name directly.
 */
public final class R$id {
   /**
    * Values rise with each field, but not one by one: 2131165223 is followed by 2131165228. Code
    * must not derive one id from another by adding an offset.
    */
   public static final int action_container = 2131165219;
   public static final int action_divider = 2131165220;
   public static final int action_image = 2131165221;
   public static final int action_text = 2131165222;
   public static final int actions = 2131165223;
   public static final int async = 2131165228;
   public static final int blocking = 2131165230;
   public static final int chronometer = 2131165249;
   public static final int forever = 2131165257;
   public static final int icon = 2131165259;
   public static final int icon_group = 2131165260;
   public static final int info = 2131165263;
   public static final int italic = 2131165264;
   public static final int line1 = 2131165267;
   public static final int line3 = 2131165268;
   public static final int normal = 2131165271;
   public static final int notification_background = 2131165272;
   public static final int notification_main_column = 2131165273;
   public static final int notification_main_column_container = 2131165274;
   public static final int right_icon = 2131165276;
   public static final int right_side = 2131165277;
   public static final int tag_transition_group = 2131165282;
   public static final int tag_unhandled_key_event_manager = 2131165283;
   public static final int tag_unhandled_key_listeners = 2131165284;
   public static final int text = 2131165285;
   public static final int text2 = 2131165286;
   public static final int time = 2131165292;
   public static final int title = 2131165293;
}
