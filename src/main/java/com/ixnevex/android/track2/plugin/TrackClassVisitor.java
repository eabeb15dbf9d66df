/*
 * Chooses, for each method of each class passing through ASM, which entry call
 * AutoTrackMethodVisitor should inject, and wraps the downstream method visitor with it. visit
 * records the class's internal name before any visitMethod call, so the fragment lifecycle checks
 * can compare against it. Those hooks apply only when the visited class is itself one of the two
 * Fragment classes, while onClick(View) matches in any class. Every method is wrapped, even with
 * DEFAULT, so onClick lambda rewriting reaches all method bodies.
 */
package com.ixnevex.android.track2.plugin;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * 此类主要扫描所有类，匹配需要被埋点的方法，
 * 在 visitMethod 中替换为 AutoTrackMethodVisitor
 */
public class TrackClassVisitor extends ClassVisitor  {

    /**
     * Internal names with slashes, in the form ASM passes to visit.
     */
    private final static String supportFragmentClassName = "androidx/fragment/app/Fragment";
    private final static String appFragmentClassName = "android/app/Fragment";

    private String className ;

    public TrackClassVisitor(ClassVisitor cv) {
        super(Opcodes.ASM9, cv);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        this.className = name ;
        super.visit(version, access, name, signature, superName, interfaces);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
        // A match needs both the name and the exact descriptor; overloads with other descriptors
        // stay DEFAULT.
        HookMethod hookMethod = HookMethod.DEFAULT ;
        if (name.equals("onClick") && descriptor.equals("(Landroid/view/View;)V")) {
            hookMethod = HookMethod.VIEW_ON_CLICK ;
        } else if(name.equals("onResume") &&descriptor.equals("()V")) {
            if(supportFragmentClassName.equals(className)) {
                hookMethod = HookMethod.SUPPORT_FRAGMENT_ON_RESUME ;
            }else if(appFragmentClassName.equals(className)) {
                hookMethod = HookMethod.APP_FRAGMENT_ON_RESUME ;
            }
        }else if(name.equals("onPause") && descriptor.equals("()V")) {
            if(supportFragmentClassName.equals(className)) {
                hookMethod = HookMethod.SUPPORT_FRAGMENT_ON_PAUSE ;
            }else if(appFragmentClassName.equals(className)) {
                hookMethod = HookMethod.APP_FRAGMENT_ON_PAUSE ;
            }
        }else if(name.equals("onHiddenChanged") && descriptor.equals("(Z)V")) {
            if(supportFragmentClassName.equals(className)) {
                hookMethod = HookMethod.SUPPORT_FRAGMENT_ON_HIDDEN_CHANGED ;
            }else if(appFragmentClassName.equals(className)) {
                hookMethod = HookMethod.APP_FRAGMENT_ON_HIDDEN_CHANGED ;
            }
        }else if(name.equals("setUserVisibleHint") && descriptor.equals("(Z)V")) {
            if(supportFragmentClassName.equals(className)) {
                hookMethod = HookMethod.SUPPORT_FRAGMENT_SET_USER_VISIBLE_HINT ;
            }else if(appFragmentClassName.equals(className)) {
                hookMethod = HookMethod.APP_FRAGMENT_SET_USER_VISIBLE_HINT ;
            }
        }else if(name.equals("onActivityCreated") && descriptor.equals("(Landroid/os/Bundle;)V")) {
            if(supportFragmentClassName.equals(className)) {
                hookMethod = HookMethod.SUPPORT_FRAGMENT_ON_ACTIVITY_CREATED ;
            }else if(appFragmentClassName.equals(className)) {
                hookMethod = HookMethod.APP_FRAGMENT_ON_ACTIVITY_CREATED ;
            }
        }
        
        // cv, the next visitor in the chain, is passed so generated bridge methods bypass this
        // class visitor and its hook matching.
        return new AutoTrackMethodVisitor(hookMethod, className, cv,
                super.visitMethod(access, name, descriptor, signature, exceptions));
    }

    private void reportClass(String message) {
    }

}
