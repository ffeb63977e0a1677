package com.valrilin.items.mixin;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;

/**
 * Test support: the stand-in game applies no mixins, so this puts one mixin onto a subclass of its target, enough
 * to run its handlers on a real target object. The mixin class is re-parented onto the target; its constructor
 * calls the target's; void {@code @Inject} handlers at HEAD or TAIL of a target method (and TAIL of the matching
 * constructor) run around it (with a CallbackInfo that is never cancelled); {@code @Shadow} methods fall through to the target and {@code @Shadow} fields start
 * with the target's values. Other injections are called directly by the tests through {@link #call}.
 */
public final class MixinHarness {
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CALLBACK = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    private MixinHarness() {
    }

    public static <T> T create(Class<?> mixin, Class<T> target, Class<?>[] ctorTypes, Object... args) throws Exception {
        ClassNode source = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(source, 0);
        }
        String name = source.name + "$Applied";
        ClassNode node = new ClassNode();
        source.accept(new ClassRemapper(node, new SimpleRemapper(source.name, name)));
        String superName = Type.getInternalName(target);
        node.superName = superName;
        node.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER;
        node.nestHostClass = null;
        node.nestMembers = null;
        node.innerClasses.clear();
        node.methods.removeIf(m -> m.name.equals("<init>") || has(m.invisibleAnnotations, SHADOW) || has(m.visibleAnnotations, SHADOW));

        Constructor<T> ctor = target.getDeclaredConstructor(ctorTypes);
        String ctorDesc = Type.getConstructorDescriptor(ctor);
        List<MethodNode> added = new ArrayList<>();
        MethodNode init = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", ctorDesc, null, null);
        init.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        loadArgs(init, ctorDesc);
        init.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, superName, "<init>", ctorDesc, false));
        for (MethodNode handler : node.methods) {
            AnnotationNode inject = find(handler, INJECT);
            Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
            if (inject == null || handlerArgs.length == 0 || !handlerArgs[handlerArgs.length - 1].getInternalName().equals(CALLBACK)) continue;
            String targetMethod = stringOf(inject, "method");
            String at = atOf(inject);
            if (targetMethod.startsWith("<init>")) {
                if ("TAIL".equals(at) && argsMatch(handler.desc, ctorDesc)) {
                    callHandler(init, name, handler, ctorDesc, targetMethod);
                }
                continue;
            }
            Method overridden = findMethod(target, targetMethod.contains("(") ? targetMethod.substring(0, targetMethod.indexOf('(')) : targetMethod);
            if (overridden == null || !("HEAD".equals(at) || "TAIL".equals(at))) continue;
            String desc = Type.getMethodDescriptor(overridden);
            MethodNode override = new MethodNode(Opcodes.ACC_PUBLIC, overridden.getName(), desc, null, null);
            if ("HEAD".equals(at)) callHandler(override, name, handler, desc, overridden.getName());
            override.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            loadArgs(override, desc);
            override.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, superName, overridden.getName(), desc, false));
            if ("TAIL".equals(at)) callHandler(override, name, handler, desc, overridden.getName());
            override.instructions.add(new InsnNode(Opcodes.RETURN));
            added.add(override);
        }
        init.instructions.add(new InsnNode(Opcodes.RETURN));
        added.add(init);
        node.methods.addAll(added);

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
            @Override
            protected ClassLoader getClassLoader() {
                return target.getClassLoader();
            }
        };
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        Class<?> applied = new ClassLoader(mixin.getClassLoader()) {
            Class<?> define() {
                return defineClass(name.replace('/', '.'), bytes, 0, bytes.length);
            }
        }.define();
        Constructor<?> appliedCtor = applied.getDeclaredConstructor(ctorTypes);
        T instance = target.cast(appliedCtor.newInstance(args));
        for (FieldNode field : node.fields) {
            if (!has(field.invisibleAnnotations, SHADOW) && !has(field.visibleAnnotations, SHADOW)) continue;
            Field own = applied.getDeclaredField(field.name);
            Field original = findField(target, field.name);
            own.setAccessible(true);
            original.setAccessible(true);
            own.set(instance, original.get(instance));
        }
        return instance;
    }

    /** Calls a handler (or any declared method) of the applied mixin by name. */
    public static Object call(Object applied, String method, Object... args) throws Exception {
        for (Method m : applied.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(applied, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** A shadowed field as the mixin sees it. */
    public static Object field(Object applied, String name) throws Exception {
        Field f = applied.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(applied);
    }

    private static boolean argsMatch(String handlerDesc, String ctorDesc) {
        Type[] h = Type.getArgumentTypes(handlerDesc);
        Type[] c = Type.getArgumentTypes(ctorDesc);
        if (h.length != c.length + 1) return false;
        for (int i = 0; i < c.length; i++) if (!h[i].equals(c[i])) return false;
        return true;
    }

    private static void callHandler(MethodNode into, String owner, MethodNode handler, String targetDesc, String targetName) {
        into.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        Type[] targetArgs = Type.getArgumentTypes(targetDesc);
        int slot = 1;
        for (int i = 0; i < handlerArgs.length - 1 && i < targetArgs.length; i++) {
            into.instructions.add(new VarInsnNode(targetArgs[i].getOpcode(Opcodes.ILOAD), slot));
            slot += targetArgs[i].getSize();
        }
        into.instructions.add(new TypeInsnNode(Opcodes.NEW, CALLBACK));
        into.instructions.add(new InsnNode(Opcodes.DUP));
        into.instructions.add(new LdcInsnNode(targetName));
        into.instructions.add(new InsnNode(Opcodes.ICONST_0));
        into.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK, "<init>", "(Ljava/lang/String;Z)V", false));
        into.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc, false));
    }

    private static void loadArgs(MethodNode into, String desc) {
        int slot = 1;
        for (Type arg : Type.getArgumentTypes(desc)) {
            into.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
            slot += arg.getSize();
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && !java.lang.reflect.Modifier.isPrivate(m.getModifiers())) return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean has(List<AnnotationNode> annotations, String desc) {
        return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals(desc));
    }

    private static AnnotationNode find(MethodNode method, String desc) {
        for (List<AnnotationNode> list : List.of(
                method.visibleAnnotations == null ? List.<AnnotationNode>of() : method.visibleAnnotations,
                method.invisibleAnnotations == null ? List.<AnnotationNode>of() : method.invisibleAnnotations)) {
            for (AnnotationNode a : list) if (a.desc.equals(desc)) return a;
        }
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        }
        return null;
    }

    private static String stringOf(AnnotationNode a, String key) {
        Object v = value(a, key);
        return v instanceof List<?> list ? (String) list.get(0) : (String) v;
    }

    private static String atOf(AnnotationNode inject) {
        Object at = value(inject, "at");
        AnnotationNode node = (AnnotationNode) (at instanceof List<?> list ? list.get(0) : at);
        return (String) value(node, "value");
    }
}
