/*
 * Builds a runnable copy of a mixin class for tests by rewriting its bytecode with ASM. create
 * reads the mixin's class file and passes it through checkTargets, which refuses it if a target
 * lacks a named member. It then renames the class, makes it extend the target, and generates a
 * constructor and method overrides that call @Inject handlers around the target's code. The result
 * is defined in a fresh class loader, and @Shadow field values are copied across. call and field
 * then reach the applied object's own members by reflection.
 */
package com.valrilin.items.mixin;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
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
 * with the target's values. Other injections are called directly by the tests through {@link #call}. A mixin whose
 * {@code @Inject} target method or {@code @Shadow} member its {@code @Mixin} target does not declare is refused, as
 * Mixin finds no inherited members ({@link #checkTargets}).
 */
public final class MixinHarness {
    /**
     * Annotation descriptors and the CallbackInfo internal name, compared against ASM's raw
     * annotation and type strings.
     */
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String CALLBACK = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    private MixinHarness() {
    }

    public static <T> T create(Class<?> mixin, Class<T> target, Class<?>[] ctorTypes, Object... args) throws Exception {
        // Reads the mixin's class file as a resource from its own package.
        ClassNode source = read(mixin);
        // Target checks run before anything is defined, so a refused mixin throws
        // IllegalStateException and no class is built.
        checkTargets(source, mixin.getClassLoader());
        String name = source.name + "$Applied";
        ClassNode node = new ClassNode();
        // The remapper renames every reference to the mixin's own name, so self-references such as
        // handler calls and field accesses point at the new $Applied class.
        source.accept(new ClassRemapper(node, new SimpleRemapper(source.name, name)));
        String superName = Type.getInternalName(target);
        // Extending the target lets invokespecial reach the target's constructors and methods and
        // lets inherited fields resolve.
        node.superName = superName;
        // The access flags are replaced outright, which drops any abstract or interface flag so
        // the class can be instantiated.
        node.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER;
        // Nest and inner-class entries name the mixin's own nest, to which the new class in
        // another loader does not belong, so they are dropped.
        node.nestHostClass = null;
        node.nestMembers = null;
        node.innerClasses.clear();
        // The original constructors go because a new one is generated. @Shadow methods go so that
        // calls to them resolve to the inherited target methods.
        node.methods.removeIf(m -> m.name.equals("<init>") || has(m.invisibleAnnotations, SHADOW) || has(m.visibleAnnotations, SHADOW));

        // Throws NoSuchMethodException when the target has no constructor taking ctorTypes. The
        // generated constructor takes exactly those parameters.
        Constructor<T> ctor = target.getDeclaredConstructor(ctorTypes);
        String ctorDesc = Type.getConstructorDescriptor(ctor);
        List<MethodNode> added = new ArrayList<>();
        // The new constructor first passes all its arguments to the target constructor. TAIL
        // handlers are appended after that call, and RETURN is added once the loop ends.
        MethodNode init = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", ctorDesc, null, null);
        init.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        loadArgs(init, ctorDesc);
        init.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, superName, "<init>", ctorDesc, false));
        for (MethodNode handler : node.methods) {
            AnnotationNode inject = find(handler.visibleAnnotations, handler.invisibleAnnotations, INJECT);
            Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
            // Only @Inject methods whose last parameter is exactly CallbackInfo are wired in.
            // Others, such as those taking a CallbackInfoReturnable, are left for tests to invoke
            // through call.
            if (inject == null || handlerArgs.length == 0 || !handlerArgs[handlerArgs.length - 1].getInternalName().equals(CALLBACK)) continue;
            // Only the first entry of the method array is used.
            String targetMethod = stringOf(inject, "method");
            String at = atOf(inject);
            if (targetMethod.startsWith("<init>")) {
                // A constructor handler must take the constructor's parameters plus the
                // CallbackInfo. Any other shape, and any position other than TAIL, is skipped.
                if ("TAIL".equals(at) && argsMatch(handler.desc, ctorDesc)) {
                    callHandler(init, name, handler, ctorDesc, targetMethod);
                }
                continue;
            }
            // Any descriptor after ( is dropped, so the method is looked up by name alone, up
            // through the target's superclasses.
            Method overridden = findMethod(target, targetMethod.contains("(") ? targetMethod.substring(0, targetMethod.indexOf('(')) : targetMethod);
            // Unknown methods and positions other than HEAD and TAIL are skipped without error.
            if (overridden == null || !("HEAD".equals(at) || "TAIL".equals(at))) continue;
            String desc = Type.getMethodDescriptor(overridden);
            // The override has the target method's name and descriptor. HEAD calls the handler
            // before the super call; TAIL calls it after.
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

        // Frames and stack sizes are recomputed because the added methods carry none.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
            @Override
            protected ClassLoader getClassLoader() {
                // ASM may load classes to find common supertypes while computing frames. They must
                // come from the target's loader, or the target's types would not be found.
                return target.getClassLoader();
            }
        };
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        // A throwaway child of the mixin's loader defines the class. The subclass exists only to
        // reach the protected defineClass, and the parent loader lets the target and CallbackInfo
        // resolve.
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
            // The applied class keeps its own @Shadow field, which hides the target's field of the
            // same name. This one-time copy gives it the target's value after construction; later
            // writes on either side do not reach the other.
            own.set(instance, original.get(instance));
        }
        return instance;
    }

    /** Refuses the mixin when a class its {@code @Mixin} names does not declare an {@code @Inject} target or {@code @Shadow} member. */
    public static void checkTargets(Class<?> mixin) throws Exception {
        // Runs the same check create uses, so a test can validate a mixin without building it.
        checkTargets(read(mixin), mixin.getClassLoader());
    }

    private static void checkTargets(ClassNode source, ClassLoader loader) throws Exception {
        // Both @Mixin keys are read: value holds class literals, which ASM gives as Type, and
        // targets holds class names as strings.
        AnnotationNode annotation = find(source.visibleAnnotations, source.invisibleAnnotations, MIXIN);
        List<Class<?>> targets = new ArrayList<>();
        for (String key : List.of("value", "targets")) {
            if (value(annotation, key) instanceof List<?> list) {
                for (Object t : list) {
                    String internal = t instanceof Type type ? type.getInternalName() : (String) t;
                    // The class is loaded without initialization, so no static initializer of the
                    // target runs.
                    targets.add(Class.forName(internal.replace('/', '.'), false, loader));
                }
            }
        }
        for (Class<?> target : targets) {
            for (MethodNode method : source.methods) {
                AnnotationNode inject = find(method.visibleAnnotations, method.invisibleAnnotations, INJECT);
                List<?> names = inject == null ? List.of() : (List<?>) value(inject, "method");
                for (Object name : names) {
                    String reference = (String) name;
                    int paren = reference.indexOf('(');
                    // A reference with a descriptor must match exactly. A bare name matches any
                    // declared overload, or any constructor for <init>.
                    require(declares(target, paren < 0 ? reference : reference.substring(0, paren), paren < 0 ? null : reference.substring(paren)),
                            source, target, reference);
                }
                if (find(method.visibleAnnotations, method.invisibleAnnotations, SHADOW) != null) {
                    // A @Shadow method needs the same name and full descriptor declared on the
                    // target itself.
                    require(declares(target, method.name, method.desc), source, target, method.name + method.desc);
                }
            }
            for (FieldNode field : source.fields) {
                if (!has(field.invisibleAnnotations, SHADOW) && !has(field.visibleAnnotations, SHADOW)) continue;
                // A @Shadow field needs a declared field with the same name and type descriptor;
                // inherited fields do not count.
                require(Arrays.stream(target.getDeclaredFields())
                        .anyMatch(f -> f.getName().equals(field.name) && Type.getDescriptor(f.getType()).equals(field.desc)),
                        source, target, field.name);
            }
        }
    }

    private static boolean declares(Class<?> target, String name, String desc) {
        // Constructors are not returned by getDeclaredMethods, so <init> is checked against
        // getDeclaredConstructors.
        if (name.equals("<init>")) {
            return Arrays.stream(target.getDeclaredConstructors()).anyMatch(c -> desc == null || Type.getConstructorDescriptor(c).equals(desc));
        }
        return Arrays.stream(target.getDeclaredMethods())
                .anyMatch(m -> m.getName().equals(name) && (desc == null || Type.getMethodDescriptor(m).equals(desc)));
    }

    private static void require(boolean declared, ClassNode mixin, Class<?> target, String member) {
        if (!declared) throw new IllegalStateException(mixin.name + ": " + target.getName() + " does not declare " + member);
    }

    private static ClassNode read(Class<?> mixin) throws Exception {
        ClassNode source = new ClassNode();
        // getSimpleName gives the class file name relative to the mixin's package.
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(source, 0);
        }
        return source;
    }

    /** Calls a handler (or any declared method) of the applied mixin by name. */
    public static Object call(Object applied, String method, Object... args) throws Exception {
        // Only methods declared on the applied class itself are searched, matched by name and
        // argument count. When overloads have the same count, whichever reflection lists first is
        // invoked.
        for (Method m : applied.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Handlers may be private, hence setAccessible.
                m.setAccessible(true);
                return m.invoke(applied, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** A shadowed field as the mixin sees it. */
    public static Object field(Object applied, String name) throws Exception {
        // Reads the applied class's own copy of a @Shadow field, which can differ from the
        // target's field it hides.
        Field f = applied.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(applied);
    }

    private static boolean argsMatch(String handlerDesc, String ctorDesc) {
        Type[] h = Type.getArgumentTypes(handlerDesc);
        Type[] c = Type.getArgumentTypes(ctorDesc);
        // The handler takes the constructor's parameters plus one more. For example, a constructor
        // (int, String) matches a handler (int, String, CallbackInfo).
        if (h.length != c.length + 1) return false;
        for (int i = 0; i < c.length; i++) if (!h[i].equals(c[i])) return false;
        return true;
    }

    private static void callHandler(MethodNode into, String owner, MethodNode handler, String targetDesc, String targetName) {
        // Pushes this, then as many of the target's arguments as the handler takes before its
        // CallbackInfo, so a handler may take only the CallbackInfo.
        into.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        Type[] targetArgs = Type.getArgumentTypes(targetDesc);
        int slot = 1;
        for (int i = 0; i < handlerArgs.length - 1 && i < targetArgs.length; i++) {
            into.instructions.add(new VarInsnNode(targetArgs[i].getOpcode(Opcodes.ILOAD), slot));
            // Slots advance by type size, so for target arguments (long, int) the int is read from
            // slot 3.
            slot += targetArgs[i].getSize();
        }
        // Builds new CallbackInfo(targetName, false). The false makes it non-cancellable, so a
        // handler cannot stop the target call.
        into.instructions.add(new TypeInsnNode(Opcodes.NEW, CALLBACK));
        into.instructions.add(new InsnNode(Opcodes.DUP));
        into.instructions.add(new LdcInsnNode(targetName));
        into.instructions.add(new InsnNode(Opcodes.ICONST_0));
        into.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK, "<init>", "(Ljava/lang/String;Z)V", false));
        // invokespecial calls the handler on this without virtual dispatch, which also works for
        // private handlers.
        into.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc, false));
    }

    private static void loadArgs(MethodNode into, String desc) {
        int slot = 1;
        for (Type arg : Type.getArgumentTypes(desc)) {
            // Loads each argument with the opcode for its type; for example (double, Object)
            // becomes DLOAD 1, then ALOAD 3.
            into.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
            slot += arg.getSize();
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Private methods are skipped, since an override cannot replace them. The nearest
                // class declaring the name wins, and null means none does.
                if (m.getName().equals(name) && !java.lang.reflect.Modifier.isPrivate(m.getModifiers())) return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // Walks the superclasses, so a field declared on any ancestor is found.
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean has(List<AnnotationNode> annotations, String desc) {
        // Null-safe, since ASM leaves an annotation list null when there are no annotations.
        return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals(desc));
    }

    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        for (List<AnnotationNode> list : List.of(
                visible == null ? List.<AnnotationNode>of() : visible,
                invisible == null ? List.<AnnotationNode>of() : invisible)) {
            // Visible annotations are checked before invisible ones, and the first match is
            // returned.
            for (AnnotationNode a : list) if (a.desc.equals(desc)) return a;
        }
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            // ASM stores annotation values as a flat list alternating name and value.
            if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        }
        return null;
    }

    private static String stringOf(AnnotationNode a, String key) {
        Object v = value(a, key);
        // Array values arrive as a List, and its first element is taken.
        return v instanceof List<?> list ? (String) list.get(0) : (String) v;
    }

    private static String atOf(AnnotationNode inject) {
        Object at = value(inject, "at");
        // at holds a nested @At annotation, possibly inside an array. Its value, such as HEAD or
        // TAIL, is returned.
        AnnotationNode node = (AnnotationNode) (at instanceof List<?> list ? list.get(0) : at);
        return (String) value(node, "value");
    }
}
