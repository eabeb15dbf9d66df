/*
 * Injects static calls to AutoTrackerAgent into bytecode as it streams through ASM. At the start
 * of a method body, visitCode emits a call chosen by the HookMethod the class visitor assigned.
 * That call gets this and, where the hooked method takes a boolean, that argument too. Separately,
 * each invokedynamic that builds an onClick(View) lambda is rerouted. A private static bridge
 * method is generated and written to the class visitor; it reports the View and then calls the
 * lambda's original implementation, and the call site's implementation handle is swapped to point
 * at the bridge.
 */
package com.ixnevex.android.track2.plugin;

import static org.objectweb.asm.Opcodes.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Handle;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.MethodNode;

/**
 *
 * TrackMethodVisitor 主要是在方法的开头添加埋点代码，并改写 onClick 的 lambda
 */

public class AutoTrackMethodVisitor extends MethodVisitor {

    /**
     * 存储每个类中的 lambda 的匿名的方法个数，为了区分不同的lambdaName
     */
    private final static Map<String, AtomicInteger> classCounters = new HashMap<>();

    /**
     * Internal name of the class being rewritten; it becomes the owner of each generated bridge
     * method and the key into the shared counter map.
     */
    private final String ownerClassName;

    /**
     * 当前类的 lambda 方法计数器
     */
    private AtomicInteger methodCounter;

    /**
     * 改变后再输出到这个 classVisitor
     */
    private final ClassVisitor classVisitor;
    /**
     * Chosen per method by the class visitor; DEFAULT leaves the method entry untouched.
     */
    private final HookMethod hookMethod ;


    /**
     * The counter map is static, so every visitor created for the same class name shares one
     * counter and bridge names stay distinct across all methods of that class.
     */
    public AutoTrackMethodVisitor(HookMethod hookMethod , String ownerClassName, ClassVisitor classVisitor, MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
        this.ownerClassName = ownerClassName;
        this.classVisitor = classVisitor;
        this.hookMethod = hookMethod ;
        methodCounter = classCounters.get(ownerClassName);
        if (methodCounter == null) {
            methodCounter = new AtomicInteger(0);
            classCounters.put(ownerClassName, methodCounter);
        }
    }

    /**
     * Appends a load of the reference in slotIndex and a static onViewClick call that consumes it,
     * so the operand stack is left as it was before.
     */
    private void emitViewClickCall(MethodNode methodNode, int slotIndex) {
        //load 局部变量 View
        methodNode.visitVarInsn(ALOAD, slotIndex);
        methodNode.visitMethodInsn(INVOKESTATIC,
                "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onViewClick",
                "(Landroid/view/View;)V", false);
    }

    /**
     * Writes diagnostics to standard output while classes are being instrumented.
     */
    private void log(String string){
        System.out.println("AutoTrackMethodVisitor: " + string);
    }


    @Override
    public void visitCode() {
        // Calling super first starts the method's code, so the injected instructions come before
        // the original body and run on each entry.
        super.visitCode();

        switch (hookMethod) {
            case SUPPORT_FRAGMENT_ON_RESUME : {
                // Slot 0 holds this in an instance method; it is passed as the fragment argument.
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onSupportFragmentResume", "(Landroid/support/v4/app/Fragment;)V", false);
            }
            break;

            case SUPPORT_FRAGMENT_ON_PAUSE : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onSupportFragmentPause", "(Landroid/support/v4/app/Fragment;)V", false);
            }
            break;

            case SUPPORT_FRAGMENT_ON_HIDDEN_CHANGED : {
                mv.visitVarInsn(ALOAD, 0);
                // Slot 1 is the boolean parameter of the (Z)V method, loaded with ILOAD and
                // forwarded unchanged.
                mv.visitVarInsn(ILOAD, 1);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onSupportHiddenChanged", "(Landroid/support/v4/app/Fragment;Z)V", false);
            }
            break;

            case SUPPORT_FRAGMENT_SET_USER_VISIBLE_HINT : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitVarInsn(ILOAD, 1);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "setSupportUserVisibleHint", "(Landroid/support/v4/app/Fragment;Z)V", false);
            }
            break;

            case SUPPORT_FRAGMENT_ON_ACTIVITY_CREATED : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "bindTrackTagToSupportFragment", "(Landroid/support/v4/app/Fragment;)V", false);
            }
            break;

            case APP_FRAGMENT_ON_RESUME : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onAppFragmentResume", "(Landroid/app/Fragment;)V", false);
            }
            break;

            case APP_FRAGMENT_ON_PAUSE : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onAppFragmentPause", "(Landroid/app/Fragment;)V", false);
            }
            break;

            case APP_FRAGMENT_ON_HIDDEN_CHANGED : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitVarInsn(ILOAD, 1);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "onAppHiddenChanged", "(Landroid/app/Fragment;Z)V", false);
            }
            break;

            case APP_FRAGMENT_SET_USER_VISIBLE_HINT : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitVarInsn(ILOAD, 1);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "setAppUserVisibleHint", "(Landroid/app/Fragment;Z)V", false);
            }
            break;

            case APP_FRAGMENT_ON_ACTIVITY_CREATED : {
                mv.visitVarInsn(ALOAD, 0);
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent", "bindTrackTagToAppFragment", "(Landroid/app/Fragment;)V", false);
            }
            break;

            // Slot 1 is the View argument of the instance onClick(View) method, slot 0 being this.
            case VIEW_ON_CLICK : {
                //load 局部变量
                mv.visitVarInsn(ALOAD, 1);
                //插入 AutoTrackerAgent 类的静态方法
                mv.visitMethodInsn(INVOKESTATIC, "com/sobey/tmkit/dev/track2/AutoTrackerAgent",  "onViewClick" , "(Landroid/view/View;)V", false);
            }
            break;

            // Any other method passes through with nothing injected at entry.
            default:
                break;

        }
    }

    /**
     * lambda 兼容方式，
     * java.lang.LambdaMetafactory.metafactory()
     *
     * @param name lambda 实现的接口方法名称
     * @param desc invokedynamic 调用点的描述符
     * @param bsm LambdaMetafactory 静态方法的 Handle
     * Handle(tag=6, owner=java/lang/invoke/LambdaMetafactory, name=metafactory,
     * desc=(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;
     * Ljava/lang/invoke/MethodType;Ljava/lang/invoke/MethodHandle;Ljava/lang/invoke/MethodType;)
     * Ljava/lang/invoke/CallSite;, itf=false)
     * @param bsmArgs bsm 的参数
     */
    @Override
    public void visitInvokeDynamicInsn(String name, String desc, Handle bsm, Object... bsmArgs) {
        // args is a copy used only for reading; the handle is later replaced in bsmArgs itself,
        // which is the array that reaches the next visitor.
        List<Object> args = new ArrayList<>(Arrays.asList(bsmArgs));
        Type methodType = Type.getType(desc);
        // For LambdaMetafactory.metafactory the three static arguments are the erased interface
        // method type, the implementation handle and the instantiated method type, in that order.
        Type samMethodType = (Type) args.get(0);
        Type instantiatedMethodType = (Type) args.get(2);

        String samDescriptor = samMethodType.getDescriptor();
        String samMethodSignature = name + samDescriptor;

        // Only lambdas implementing onClick with an erased (View)V signature are rewritten; every
        // other invokedynamic is forwarded untouched.
        if (!"onClick".equals(name) || !"(Landroid/view/View;)V".equals(samDescriptor)){
            super.visitInvokeDynamicInsn(name, desc, bsm, bsmArgs);
            return ;
        }
        log("class===> " + ownerClassName  + " ,method===> " + name + " ,desc===>" + samDescriptor);
        String middleMethodName;
        String middleMethodDesc;
        // View 参数在中间方法中的局部变量位置，排在捕获的参数之后
        int viewArgIndex;
        Type[] argumentTypes = methodType.getArgumentTypes();
        // With no captured values the bridge takes exactly the interface parameters, so the View
        // sits in slot 0.
        if (argumentTypes.length == 0) {
            middleMethodDesc = instantiatedMethodType.getDescriptor();
            viewArgIndex = 0;
        } else {
            // Captured values come first in the bridge signature, in the order the call site
            // passes them, followed by the interface parameters and return type. Example: desc
            // (Lcom/x/A;J)Landroid/view/View$OnClickListener; with instantiated type
            // (Landroid/view/View;)V gives (Lcom/x/A;JLandroid/view/View;)V and viewArgIndex
            // 1+2=3, since a long takes two slots.
            StringBuilder descriptorReceiverSb = new StringBuilder();
            descriptorReceiverSb.append("(");
            viewArgIndex = 0;
            for (int i = 0; i < argumentTypes.length; i++) {
                Type argumentType = argumentTypes[i];
                log("middleType ===> " + argumentType.getDescriptor());
                descriptorReceiverSb.append(argumentType.getDescriptor());
                viewArgIndex += argumentType.getSize();
            }
            // Dropping the opening parenthesis splices the interface parameters and return type
            // onto the captured list.
            String temp = instantiatedMethodType.getDescriptor().replace("(", "");
            descriptorReceiverSb.append(temp);
            middleMethodDesc = descriptorReceiverSb.toString();

        }
        // The first bridge in a class is named lambda$onClick$auto$trace1, the next
        // lambda$onClick$auto$trace2.
        middleMethodName = "lambda$" + name + "$auto$trace" + methodCounter.incrementAndGet();

        log("middleMethodName ===> " + middleMethodName);
        log("middleMethodDesc ===> " + middleMethodDesc);

        //新的 Handle 指向生成的静态中间方法
        Handle samHandle = (Handle) args.get(1);
        // The bridge is static and owned by the current class, so the call site can bind to it
        // with H_INVOKESTATIC while its own desc stays unchanged.
        Handle newHandle = new Handle(Opcodes.H_INVOKESTATIC, ownerClassName, middleMethodName, middleMethodDesc, false);

        MethodNode middleMethodNode = new MethodNode(Opcodes.ACC_PRIVATE | Opcodes.ACC_STATIC, middleMethodName, middleMethodDesc, null, null);

        middleMethodNode.visitCode();

        int opcode = 0;
        // Maps the original handle kind to the opcode the bridge needs to call it directly. For a
        // constructor reference, the new object is created and duplicated first, so one copy is
        // left as the return value after the constructor call.
        switch (samHandle.getTag()) {
            case H_INVOKEVIRTUAL:
                opcode = Opcodes.INVOKEVIRTUAL;
                break;
            case H_INVOKESTATIC:
                opcode = Opcodes.INVOKESTATIC;
                break;
            case H_INVOKESPECIAL:
                opcode = Opcodes.INVOKESPECIAL;
                break;
            case H_NEWINVOKESPECIAL:
                middleMethodNode.visitTypeInsn(Opcodes.NEW, samHandle.getOwner());
                middleMethodNode.visitInsn(Opcodes.DUP);
                opcode = Opcodes.INVOKESPECIAL;
                break;
            case H_INVOKEINTERFACE:
                opcode = Opcodes.INVOKEINTERFACE;
                break;
            default:
        }

        //将方法参数入栈
        Type middleMethodType = Type.getType(middleMethodDesc);
        Type[] argsTypes = middleMethodType.getArgumentTypes();
        if (argsTypes.length > 0) {
            // Each bridge parameter is pushed in order with the load opcode for its type,
            // advancing two slots for long and double, so they are ready as the arguments of the
            // final call.
            int slotIndex = 0;
            for (Type type : argsTypes) {
                middleMethodNode.visitVarInsn(type.getOpcode(ILOAD), slotIndex);
                slotIndex += type.getSize();
            }

        }
        /* 插入 onViewClick 埋点调用 */
        emitViewClickCall(middleMethodNode, viewArgIndex);

        // The onViewClick report runs before this call, so the tracking event is sent before the
        // lambda body executes; this call consumes the parameters pushed above.
        middleMethodNode.visitMethodInsn(opcode, samHandle.getOwner(), samHandle.getName(), samHandle.getDesc(), false);
        //插入return指令
        Type methodReturnType = middleMethodType.getReturnType();
        // getOpcode maps the return type to the matching return instruction, for example RETURN
        // for void.
        middleMethodNode.visitInsn(methodReturnType.getOpcode(IRETURN));

        middleMethodNode.visitEnd();
        // The bridge goes to the class visitor handed in at construction, so it is added to the
        // output class alongside the method being visited.
        middleMethodNode.accept(classVisitor);
        // Only the implementation handle changes; the interface type, instantiated type and call
        // site descriptor stay as they were.
        bsmArgs[1] = newHandle;
        super.visitInvokeDynamicInsn(name, desc, bsm, bsmArgs);
    }

}
