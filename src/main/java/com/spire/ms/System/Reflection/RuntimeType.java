/*
 * Wraps a Java Class as a reflection Type and answers member, nested-type and interface lookups by
 * filtering lists from a lazily built RuntimeTypeCache. Structural queries such as modifiers,
 * annotations, superclass and members use the wrapper class for a primitive, while the name
 * queries keep the class as given. Each lookup first normalises the requested name through
 * parseNameFlags, then fetches candidate lists from the cache using the resulting filter code. It
 * keeps the entries whose binding-flag bits fit the caller's flags and, where asked, whose names
 * and parameter lists match. Single-result lookups throw AmbiguousMatchException on conflicting
 * matches, and the Impl methods pick one overload through a Binder.
 */
package com.spire.ms.System.Reflection;

import com.spire.doc.packages.AmbiguousMatchException;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.Assembly;
import com.spire.doc.packages.Binder;
import com.spire.doc.packages.ConstructorInfo;
import com.spire.doc.packages.CultureInfo;
import com.spire.doc.packages.CustomAttributes;
import com.spire.doc.packages.DefaultBinder;
import com.spire.doc.packages.EncodedStrings;
import com.spire.doc.packages.EncryptedStrings;
import com.spire.doc.packages.EventInfo;
import com.spire.doc.packages.FieldInfo;
import com.spire.doc.packages.MemberInfo;
import com.spire.doc.packages.MethodBase;
import com.spire.doc.packages.MethodInfo;
import com.spire.doc.packages.ModuleInfo;
import com.spire.doc.packages.NonSerializedAttribute;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.ParameterInfo;
import com.spire.doc.packages.ParameterModifier;
import com.spire.doc.packages.PrimitiveTypes;
import com.spire.doc.packages.PropertyInfo;
import com.spire.doc.packages.RuntimeConstructorInfo;
import com.spire.doc.packages.RuntimeEventInfo;
import com.spire.doc.packages.RuntimeFieldInfo;
import com.spire.doc.packages.RuntimeMethodInfo;
import com.spire.doc.packages.RuntimePropertyInfo;
import com.spire.doc.packages.RuntimeTypeCache;
import com.spire.doc.packages.SerializableAttribute;
import com.spire.doc.packages.StringHelper;
import com.spire.doc.packages.SystemArray;
import com.spire.doc.packages.Type;
import com.spire.doc.packages.TypeHelper;
import com.spire.ms.System.Collections.Generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

@SerializableAttribute
public class RuntimeType extends Type {
    /**
     * The class exactly as passed in, primitive or not; getName, getFullName and getNamespace read
     * this one.
     */
    private final Class javaClass;
    /**
     * Class used for every structural query (modifiers, annotations, superclass, members); for a
     * primitive such as int it is the wrapper class from PrimitiveTypes, otherwise the same object
     * as javaClass.
     */
    private final Class targetClass;
    /**
     * Returned by getUnderlyingSystemType: the Type of the wrapper class for primitives, otherwise
     * this instance itself.
     */
    private final Type underlyingType;
    /**
     * Attribute bits from computeAttributes, computed once at construction from the modifiers of
     * targetClass.
     */
    private final int attributes;
    /**
     * Type of the enclosing class, or null for a top-level class; getReflectedType returns the
     * same value.
     */
    private final Type declaringType;
    /**
     * Excluded from serialization by the annotation; getMemberCache builds it from targetClass
     * whenever it is null.
     */
    @NonSerializedAttribute
    private RuntimeTypeCache memberCache;

    /**
     * Order matters: targetClass must be assigned before underlyingType and computeAttributes,
     * because both read it. declaringType is resolved eagerly through TypeHelper for nested
     * classes.
     */
    public RuntimeType(Class cls) {
        super();
        this.javaClass = cls;
        this.targetClass = cls.isPrimitive() ? PrimitiveTypes.getWrapperClass(cls) : cls;
        this.underlyingType = cls.isPrimitive() ? TypeHelper.getType(this.targetClass) : this;
        this.attributes = computeAttributes();
        this.declaringType = cls.getDeclaringClass() != null
                ? TypeHelper.getType(cls.getDeclaringClass())
                : null;
    }

    /**
     * Builds the attribute bits from the modifiers of targetClass: 32 for an interface, 128 for an
     * abstract non-interface class, 256 for final, then at most one visibility value. Interfaces
     * also carry the abstract modifier in Java, which is why the interface test keeps them out of
     * 128. For example a public final nested class yields 256 | 2 = 258, and a public abstract
     * top-level class yields 128 | 1 = 129.
     */
    private int computeAttributes() {
        int attributes = this.targetClass.getModifiers();
        int result = this.targetClass.isInterface() ? 32 : 0;
        if (Modifier.isAbstract(attributes) && !this.targetClass.isInterface()) {
            result |= 128;
        }
        if (Modifier.isFinal(attributes)) {
            result |= 256;
        }
        // Nested classes return early with exactly one of 2, 3, 4 or 5 for public, private,
        // protected or package access, tested in that order; a top-level class gets 1 only when
        // public and no visibility bit otherwise.
        if (this.targetClass.getDeclaringClass() != null) {
            if (Modifier.isPublic(attributes)) {
                return result | 2;
            }
            if (Modifier.isPrivate(attributes)) {
                return result | 3;
            }
            if (Modifier.isProtected(attributes)) {
                return result | 4;
            }
            return result | 5;
        }
        return Modifier.isPublic(attributes) ? result | 1 : result;
    }

    // Normalises the lookup name and selects how the member cache is filtered.
    private static void parseNameFlags(int bindingFlags, String[] nameRef,
            boolean caseInsensitive, boolean[] trimmedRef,
            boolean[] prefixRef, int[] field) {
        // The three arrays act as out-parameters. field receives the filter code passed to the
        // cache: 0 when the name is null or trimmed, 1 for a name used as given, 2 when bit 1 of
        // the flags lowercased it with the invariant culture. For example flags 21 with the name
        // Foo give foo, prefixRef true and code 2. prefixRef then tells matchesMemberName to
        // lowercase member names as well.
        trimmedRef[0] = false;
        prefixRef[0] = false;
        if (nameRef[0] != null) {
            if ((bindingFlags & 0x1) != 0L) {
                nameRef[0] = StringHelper.toLower(
                        nameRef[0], CultureInfo.getInvariantCulture());
                prefixRef[0] = true;
                field[0] = 2;
            } else {
                field[0] = 1;
            }
            // The third parameter, not the flags, enables this check; when the name ends with the
            // literal, its last character is dropped, trimmedRef is set and the filter code falls
            // back to 0, so the finders narrow by name themselves through matchesMemberName.
            // parseLookupName passes false here, so single-member lookups never trim.
            if (caseInsensitive
                    && StringHelper.endsWith(
                            nameRef[0], "", (short) 4)) {
                nameRef[0] = StringHelper.substring(
                        nameRef[0], 0, nameRef[0].length() - 1);
                trimmedRef[0] = true;
                field[0] = 0;
            }
        } else {
            field[0] = 0;
        }
    }

    /**
     * With prefixMatch true the member's name is lowercased with the invariant culture before
     * comparing, which pairs with parseNameFlags having already lowercased the requested name;
     * otherwise the member name is compared unchanged. Both paths use StringHelper.areEqual with
     * the same mode argument.
     */
    private static boolean matchesMemberName(MemberInfo member,
            String name, boolean prefixMatch) {
        if (prefixMatch) {
            if (!StringHelper.areEqual(
                    StringHelper.toLower(
                            member.getName(),
                            CultureInfo.getInvariantCulture()),
                    name, (short) 4)) {
                return false;
            }
        } else if (!StringHelper.areEqual(
                member.getName(), name, (short) 4)) {
            return false;
        }
        return true;
    }

    /**
     * Splits a qualified name at the last occurrence of the separator literal into namespace and
     * simple name. Both outputs start as null, so a null input leaves both null; without a
     * separator the whole string becomes the name and namespace stays null. For a 10-character
     * input with the separator at index 4, namespace is the first 4 characters and nameLength is
     * 10 - 4 - 1 = 5, read from index 5 onward.
     */
    private static void splitNamespace(String fullName,
            String[] nameRef, String[] namespaceRef) {
        nameRef[0] = null;
        namespaceRef[0] = null;
        if (fullName != null) {
            int separatorIndex = StringHelper.lastIndexOf(
                    fullName, "", (short) 4);
            if (separatorIndex != -1) {
                namespaceRef[0] = StringHelper.substring(
                        fullName, 0, separatorIndex);
                int nameLength = fullName.length()
                        - namespaceRef[0].length() - 1;
                // A separator in the last position leaves nothing after it, so the name becomes
                // the empty string instead of a zero-length substring call.
                if (nameLength == 0) {
                    nameRef[0] = "";
                } else {
                    nameRef[0] = StringHelper.substring(
                            fullName, separatorIndex + 1,
                            nameLength);
                }
            } else {
                nameRef[0] = fullName;
            }
        }
    }

    /**
     * Returns every cached field whose binding flags pass the caller's flags, optionally narrowed
     * by name. nameOnly reaches parseNameFlags as its trim switch, so only getMember, which passes
     * true, can trigger the trimmed-name path.
     */
    private FieldInfo[] findFields(String name, int bindingFlags,
            boolean nameOnly) {
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] trimmedRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        parseNameFlags(bindingFlags, nameRef, nameOnly,
                trimmedRef, prefixRef, nameLenRef);
        String resolvedName = nameRef[0];
        boolean useTrimmedName = trimmedRef[0];
        boolean ignoreCase = prefixRef[0];
        int nameFilter = nameLenRef[0];
        List filtered = new List<>();
        List<RuntimeFieldInfo> allFields = getMemberCache()
                .getFieldList(nameFilter, resolvedName);
        // XOR flips bit 2 of the caller's flags, and a field passes only when all its own flag
        // bits lie inside the result. Example: caller 20 gives 22, so a field with flags 22
        // passes; caller 22 gives 20, and that field fails because 22 & 20 = 20, not 22. Setting
        // bit 2 therefore excludes members that carry it.
        int requiredFlags = bindingFlags ^ 2;
        for (int i = 0; i < allFields.size(); i++) {
            RuntimeFieldInfo field = allFields.get_Item(i);
            // The per-field name check runs only when parseNameFlags trimmed the name; otherwise
            // name selection is left to the filter code given to the cache.
            if ((field.getBindingFlags() & requiredFlags) == field.getBindingFlags()
                    && (!useTrimmedName || matchesMemberName(
                            field, resolvedName,
                            ignoreCase))) {
                filtered.addItem(field);
            }
        }
        return (FieldInfo[]) filtered.toArray(new FieldInfo[0]);
    }

    /**
     * Unlike the other finders, the name may carry a namespace: it is split first, only the simple
     * name goes through parseNameFlags, and matchesType checks visibility, name and namespace
     * instead of a flag-subset test.
     */
    private Type[] findNestedTypes(String name, int bindingFlags,
            boolean nameOnly) {
        String[] nameRef = new String[] { "" };
        String[] namespaceRef = new String[] { "" };
        boolean[] caseInsensitiveRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        int[] nameLenRef = new int[1];
        // -9 is the complement of 8, so bit 8 is cleared before matching; for example 28 & -9 =
        // 20. The cleared flags feed both the name parsing and matchesType.
        int filteredFlags = bindingFlags & -9;
        splitNamespace(name, nameRef, namespaceRef);
        String namespace = namespaceRef[0];
        name = nameRef[0];
        parseNameFlags(filteredFlags, nameRef, nameOnly,
                caseInsensitiveRef, prefixRef, nameLenRef);
        int nameFilter = nameLenRef[0];
        String resolvedName = nameRef[0];
        boolean useCaseInsensitive = caseInsensitiveRef[0];
        boolean useSoleMatch = prefixRef[0];
        List filtered = new List<>();
        List<RuntimeType> allTypes = getMemberCache()
                .getNestedTypeList(nameFilter, resolvedName);
        for (int i = 0; i < allTypes.size(); i++) {
            RuntimeType type = allTypes.get_Item(i);
            // matchesType receives the trimmed flag as its name-check switch, so names are
            // compared per type only after trimming; a null namespace, from a name without a
            // separator or a null name, skips the namespace test.
            if (matchesType(type, filteredFlags, resolvedName,
                    useCaseInsensitive, namespace)) {
                filtered.addItem(type);
            }
        }
        return (Type[]) filtered.toArray(new Type[0]);
    }

    /**
     * When types is non-null only the number of index parameters must equal types.length, their
     * types are not compared; a null types array accepts any count.
     */
    private PropertyInfo[] findProperties(String name, int bindingFlags,
            Type[] types, boolean nameOnly) {
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] trimmedRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        parseNameFlags(bindingFlags, nameRef, nameOnly,
                trimmedRef, prefixRef, nameLenRef);
        String resolvedName = nameRef[0];
        boolean useTrimmedName = trimmedRef[0];
        boolean ignoreCase = prefixRef[0];
        int nameFilter = nameLenRef[0];
        List filtered = new List<>();
        List<RuntimePropertyInfo> allProps = getMemberCache()
                .getPropertyList(nameFilter, resolvedName);
        // Same bit-2 flip and flag-subset test as in findFields.
        int requiredFlags = bindingFlags ^ 2;
        for (int i = 0; i < allProps.size(); i++) {
            RuntimePropertyInfo prop = allProps.get_Item(i);
            if ((prop.getBindingFlags() & requiredFlags) == prop
                    .getBindingFlags()
                    && (!useTrimmedName || matchesMemberName(
                            prop, resolvedName, ignoreCase))
                    && (types == null
                            || prop.getIndexParameters().length == types.length)) {
                filtered.addItem(prop);
            }
        }
        return (PropertyInfo[]) filtered.toArray(new PropertyInfo[0]);
    }

    /**
     * A method must pass three checks: the flag-subset test, matchesParameters with the flipped
     * flags plus the caller's methodType and types, and the name check after trimming.
     */
    private MethodInfo[] findMethods(String name, int bindingFlags,
            int methodType, Type[] types, boolean nameOnly) {
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] trimmedRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        parseNameFlags(bindingFlags, nameRef, nameOnly,
                trimmedRef, prefixRef, nameLenRef);
        String resolvedName = nameRef[0];
        boolean useTrimmedName = trimmedRef[0];
        boolean ignoreCase = prefixRef[0];
        int nameFilter = nameLenRef[0];
        List filtered = new List<>();
        List<RuntimeMethodInfo> allMethods = getMemberCache()
                .getMethodList(nameFilter, resolvedName);
        // The flipped value is also what matchesParameters sees, so its bit tests read the
        // caller's flags with bit 2 inverted.
        int requiredFlags = bindingFlags ^ 2;
        for (int i = 0; i < allMethods.size(); i++) {
            RuntimeMethodInfo method = allMethods.get_Item(i);
            if ((method.getBindingFlags() & requiredFlags) == method
                    .getBindingFlags()
                    && matchesParameters(method, requiredFlags,
                            methodType,
                            types)
                    && (!useTrimmedName || matchesMemberName(
                            method, resolvedName,
                            ignoreCase))) {
                filtered.addItem(method);
            }
        }
        return (MethodInfo[]) filtered.toArray(new MethodInfo[0]);
    }

    /**
     * Same pattern as findFields applied to the cached event list, with no parameter filtering.
     */
    private EventInfo[] findEvents(String name, int bindingFlags,
            boolean nameOnly) {
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] trimmedRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        parseNameFlags(bindingFlags, nameRef, nameOnly,
                trimmedRef, prefixRef, nameLenRef);
        String resolvedName = nameRef[0];
        boolean useTrimmedName = trimmedRef[0];
        boolean ignoreCase = prefixRef[0];
        int nameFilter = nameLenRef[0];
        List filtered = new List<>();
        List<RuntimeEventInfo> allEvents = getMemberCache()
                .getEventList(nameFilter, resolvedName);
        int requiredFlags = bindingFlags ^ 2;
        for (int i = 0; i < allEvents.size(); i++) {
            RuntimeEventInfo event = allEvents.get_Item(i);
            if ((event.getBindingFlags() & requiredFlags) == event
                    .getBindingFlags()
                    && (!useTrimmedName || matchesMemberName(
                            event, resolvedName,
                            ignoreCase))) {
                filtered.addItem(event);
            }
        }
        return (EventInfo[]) filtered.toArray(new EventInfo[0]);
    }

    /**
     * A type counts as public when public or nested-public and as assembly-visible when
     * nested-assembly; it is never treated as static, so the static or instance stage of
     * matchesBindingFlags requires bit 4 unless the member type is 32 or 128. The namespace test
     * uses equals against getNamespace, which reads the package name.
     */
    private static boolean matchesType(Type type,
            int bindingFlags, String name, boolean nameOnly,
            String namespace) {
        return matchesBindingFlags(type, bindingFlags,
                type.isNestedPublic() || type.isPublic(),
                type.isNestedAssembly(), false,
                name, nameOnly)
                && (namespace == null
                        || type.getNamespace().equals(namespace));
    }

    /**
     * Runs parseNameFlags with trimming disabled and discards the trim result. ignoreCaseRef is
     * overwritten on every call: it ends true only when bit 1 of the flags is set.
     */
    private static void parseLookupName(int bindingFlags,
            String[] nameRef, boolean[] ignoreCaseRef, int[] filterRef) {
        parseNameFlags(bindingFlags, nameRef,
                false, new boolean[] { false },
                ignoreCaseRef, filterRef);
    }

    /**
     * Checks, in order: a visibility bit (16 for public, 32 otherwise), bit 2 against members
     * whose declaring and reflected types differ, the static or instance bits for member types
     * other than 32 and 128, the optional name check, and an extra rule for inherited
     * assembly-visible members. The first failed step returns false.
     */
    private static boolean matchesBindingFlags(MemberInfo member,
            int bindingFlags, boolean isPublic, boolean isAssembly,
            boolean isStatic, String name, boolean nameOnly) {
        if (isPublic) {
            if ((bindingFlags & 16) == 0) {
                return false;
            }
        } else if ((bindingFlags & 32) == 0) {
            return false;
        }
        // True when the member's declaring type differs from its reflected type, as for a member
        // seen through a type other than the one declaring it.
        boolean isInstance = member.getDeclaringType() != member
                .getReflectedType();
        if ((bindingFlags & 2) != 0 && isInstance) {
            return false;
        }
        if (member.getMemberType() != 32
                && member.getMemberType() != 128) {
            // Static members need bit 8, and those whose declaring and reflected types differ also
            // need bit 64; non-static members need bit 4.
            if (isStatic) {
                if ((bindingFlags & 64) == 0 && isInstance) {
                    return false;
                }
                if ((bindingFlags & 8) == 0) {
                    return false;
                }
            } else if ((bindingFlags & 4) == 0) {
                return false;
            }
        }
        // Bit 1 of the flags selects the lowercasing comparison in matchesMemberName.
        if (nameOnly
                && !matchesMemberName(member, name,
                        (bindingFlags & 1) != 0)) {
            return false;
        }
        // Applies only to inherited, non-static, assembly-visible members when bits 32 and 4 are
        // set and bit 2 is clear: such a member is kept only if the cast to MethodInfo gives a
        // non-null result reporting isAssembly or isFamilyOrAssembly.
        if ((bindingFlags & 2) == 0 && isInstance && isAssembly
                && (bindingFlags & 32) != 0 && !isStatic
                && (bindingFlags & 4) != 0) {
            MethodBase method = TypeHelper
                    .tryCast(member, MethodInfo.class);
            if (method == null) {
                return false;
            }
            if (!method.isAssembly()
                    && !method.isFamilyOrAssembly()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filters a method or constructor by argument types and flag bits; the finders pass their
     * bit-2-flipped flags here. Callers other than getMethodImpl always pass 3 as paramTypeFlags.
     */
    private static boolean matchesParameters(MethodBase member,
            int bindingFlags, int paramTypeFlags, Type[] paramTypes) {
        if ((paramTypeFlags & 3) == 0) {
            if ((paramTypeFlags & 2) != 0
                    && (member.getCallingConvention() & 2) == 0) {
                return false;
            }
            if ((paramTypeFlags & 1) != 0
                    && (member.getCallingConvention() & 1) == 0) {
                return false;
            }
        }
        // A null paramTypes accepts any parameter list. With equal counts, setting bit 65536 while
        // bit 256 is clear demands that each non-null entry be the identical Type object to its
        // parameter's type; null entries act as wildcards.
        if (paramTypes != null) {
            ParameterInfo[] methodParams = member.getParameters();
            if (paramTypes.length == methodParams.length) {
                if ((bindingFlags & 65536) != 0L
                        && (bindingFlags & 256) == 0) {
                    for (int
                            i = 0; i < methodParams.length; i++) {
                        if (paramTypes[i] != null && methodParams[i]
                                .getParameterType() != paramTypes[i]) {
                            return false;
                        }
                    }
                }
            } else if ((bindingFlags & 0x3300) == 0) {
                return false;
            } else if (paramTypes.length > methodParams.length
                    ? (member.getCallingConvention() & 2) == 0
                    : (bindingFlags & 262144) == 0
                            || !methodParams[paramTypes.length].isOptional()) {
                // The argument count mismatch is not covered by the calling convention or optional parameters
                if (methodParams.length != 0) {
                    if (paramTypes.length
                            < methodParams.length - 1) {
                        return false;
                    }
                    if (!methodParams[methodParams.length - 1]
                            .getParameterType()
                            .isArray()) {
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the cache on first call from targetClass and reuses it afterwards; every finder and
     * single-member lookup goes through here, so member lists come from the wrapper class for
     * primitives.
     */
    private RuntimeTypeCache getMemberCache() {
        if (memberCache == null) {
            memberCache = new RuntimeTypeCache(this.targetClass);
        }

        return memberCache;
    }

    /**
     * Same structure as findMethods, but the flag test accepts a constructor whose binding flags
     * share at least one bit with the flipped caller flags, rather than requiring all its bits to
     * lie inside them.
     */
    private ConstructorInfo[] findConstructors(String name, int bindingFlags,
            int methodType, Type[] types, boolean nameOnly) {
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] trimmedRef = new boolean[] { false };
        boolean[] prefixRef = new boolean[] { false };
        parseNameFlags(bindingFlags, nameRef, nameOnly,
                trimmedRef, prefixRef, nameLenRef);
        String resolvedName = nameRef[0];
        boolean useTrimmedName = trimmedRef[0];
        boolean ignoreCase = prefixRef[0];
        int nameFilter = nameLenRef[0];
        List filtered = new List<>();
        List<RuntimeConstructorInfo> allConstructors = getMemberCache()
                .getConstructorList(nameFilter, resolvedName);
        int requiredFlags = bindingFlags ^ 2;
        for (int i = 0; i < allConstructors.size(); i++) {
            RuntimeConstructorInfo constructor = allConstructors.get_Item(i);
            if ((constructor.getBindingFlags() & requiredFlags) != 0
                    && matchesParameters(constructor, requiredFlags,
                            methodType,
                            types)
                    && (!useTrimmedName || matchesMemberName(
                            constructor, resolvedName,
                            ignoreCase))) {
                filtered.addItem(constructor);
            }
        }
        return (ConstructorInfo[]) filtered.toArray(new ConstructorInfo[0]);
    }

    /**
     * Annotations of targetClass, so a primitive reports those of its wrapper class.
     */
    @Override()
    public Annotation[] getAnnotations() {
        return this.targetClass.getAnnotations();
    }

    /**
     * Counts array nesting by following component types until a non-array is reached: int[][]
     * gives 2. A non-array throws ArgumentException rather than returning 0.
     */
    @Override()
    public int getArrayRank() {
        if (!this.targetClass.isArray()) {
            throw new ArgumentException();
        }
        int dimension = 0;
        Class<?> currentClass = this.targetClass;
        while (currentClass.isArray()) {
            currentClass = currentClass.getComponentType();
            dimension++;
        }
        return dimension;
    }

    /**
     * Always the executing assembly, whatever class this instance wraps.
     */
    @Override()
    public Assembly getAssembly() {
        return Assembly.getExecutingAssembly();
    }

    /**
     * Uses Class.getSuperclass, which is null for interfaces and for Object; for a primitive the
     * superclass of its wrapper is returned because targetClass is used.
     */
    @Override()
    public Type getBaseType() {
        if (this.targetClass.getSuperclass() != null) {
            return TypeHelper.getType(this.targetClass.getSuperclass());
        }
        return null;
    }

    /**
     * methodType 3 and null types make matchesParameters accept every parameter list, and the null
     * name disables name filtering.
     */
    @Override()
    public ConstructorInfo[] getConstructors(int bindingAttr) {
        return findConstructors(null, bindingAttr, 3, null, false);
    }

    /**
     * Passes the Type for Object as the attribute filter to CustomAttributes.
     */
    @Override()
    public Object[] getCustomAttributes(boolean inherit) {
        return CustomAttributes.getCustomAttributes(this,
                TypeHelper.getType(Object.class), inherit);
    }

    @Override()
    public Type getDeclaringType() {
        return this.declaringType;
    }

    /**
     * Component type for arrays, for example String for String[]; null for anything else.
     */
    @Override()
    public Type getElementType() {
        if (this.targetClass.isArray()) {
            return TypeHelper
                    .getType(this.targetClass.getComponentType());
        }
        return null;
    }

    /**
     * Trimming is disabled through parseLookupName, and any second event passing the flag-subset
     * test raises AmbiguousMatchException, whichever types declare the two events. Returns null
     * when nothing matches.
     */
    @Override()
    public EventInfo getEvent(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] ignoreCaseRef = new boolean[] { false };
        parseLookupName(bindingAttr, nameRef, ignoreCaseRef,
                nameLenRef);
        String resolvedName = nameRef[0];
        boolean ignoreCase = ignoreCaseRef[0];
        int nameFilter = nameLenRef[0];
        List<RuntimeEventInfo> allEvents = getMemberCache()
                .getEventList(nameFilter, resolvedName);
        RuntimeEventInfo found = null;
        int requiredFlags = bindingAttr ^ 2;
        for (int i = 0; i < allEvents.size(); i++) {
            RuntimeEventInfo event = allEvents.get_Item(i);
            if ((event.getBindingFlags() & requiredFlags) == event
                    .getBindingFlags()) {
                if (found != null) {
                    throw new AmbiguousMatchException(EncodedStrings.decode(
                            ""));
                }
                found = event;
            }
        }
        return found;
    }

    @Override()
    public EventInfo[] getEvents(int bindingAttr) {
        return findEvents(null, bindingAttr, false);
    }

    /**
     * Unlike getEvent, several matches are resolved by declaring type: two from the same type
     * throw, and a field from a subclass of the current pick replaces it, so with base B and
     * derived D the field declared in D wins in either order. Two interface-declared matches are
     * remembered and checked after the loop.
     */
    @Override()
    public FieldInfo getField(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { name };
        boolean[] ignoreCaseRef = new boolean[] { false };
        parseLookupName(bindingAttr, nameRef, ignoreCaseRef,
                nameLenRef);
        String resolvedName = nameRef[0];
        boolean ignoreCase = ignoreCaseRef[0];
        int nameFilter = nameLenRef[0];
        List<RuntimeFieldInfo> allFields = getMemberCache()
                .getFieldList(nameFilter, resolvedName);
        RuntimeFieldInfo found = null;
        int requiredFlags = bindingAttr ^ 2;
        boolean shouldNotIgnoreCase = false;
        for (int i = 0; i < allFields.size(); i++) {
            RuntimeFieldInfo field = allFields.get_Item(i);
            if ((field.getBindingFlags() & requiredFlags) == field
                    .getBindingFlags()) {
                if (found != null) {
                    if (field.getDeclaringType()
                            == found.getDeclaringType()) {
                        throw new AmbiguousMatchException(
                                EncryptedStrings.decode(""));
                    }
                    if (found.getDeclaringType()
                            .isInterface()
                            && field.getDeclaringType().isInterface()) {
                        shouldNotIgnoreCase = true;
                    }
                }
                // The current pick is replaced on the first match, when the new field's declaring
                // type is a subclass of the pick's, or when the pick is interface-declared,
                // whatever the new field's origin.
                if (found == null
                        || field.getDeclaringType().isSubclassOf(
                                found.getDeclaringType())
                        || found.getDeclaringType().isInterface()) {
                    found = field;
                }
            }
        }
        // found is non-null here, because the flag can only be set after a first match was
        // recorded.
        if (shouldNotIgnoreCase && found.getDeclaringType()
                .isInterface()) {
            throw new AmbiguousMatchException(EncodedStrings.decode(""));
        }
        return found;
    }

    @Override()
    public FieldInfo[] getFields(int bindingAttr) {
        return findFields(null, bindingAttr, false);
    }

    /**
     * Class.getName of the original class, so nested classes use the binary name with a dollar
     * sign and primitives give their keyword name.
     */
    @Override()
    public String getFullName() {
        return this.getJavaClass().getName();
    }

    @Override()
    public Type[] getGenericArguments() {
        return super.getGenericArguments();
    }

    /**
     * 48 sets bits 16 and 32, so both public and non-public interfaces satisfy the visibility
     * test; 49 adds bit 1, which makes parseNameFlags lowercase the name passed to the cache. The
     * ignoreCase value seeded into ignoreCaseRef is overwritten by parseNameFlags.
     */
    @Override()
    public Type getInterface(String name, boolean ignoreCase) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        int bindingFlags = 48;
        if (ignoreCase) {
            bindingFlags = 49;
        }
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { "" };
        String[] namespaceRef = new String[] { "" };
        splitNamespace(name, nameRef, namespaceRef);
        String namespace = namespaceRef[0];
        name = nameRef[0];
        boolean[] ignoreCaseRef = new boolean[] { ignoreCase };
        parseLookupName(bindingFlags, nameRef, ignoreCaseRef,
                nameLenRef);
        String resolvedName = nameRef[0];
        boolean unusedIgnoreCase = ignoreCaseRef[0];
        int nameFilter = nameLenRef[0];
        List<RuntimeType> allTypes = getMemberCache()
                .getInterfaceList(nameFilter, resolvedName);
        RuntimeType found = null;
        for (int i = 0; i < allTypes.size(); i++) {
            RuntimeType type = allTypes.get_Item(i);
            // The name check inside matchesType is switched off, so name selection rests on the
            // cache filter, while the namespace part from splitNamespace is still compared.
            if (matchesType(type, bindingFlags, resolvedName,
                    false,
                    namespace)) {
                if (found != null) {
                    throw new AmbiguousMatchException(EncryptedStrings.decode(
                            ""));
                }
                found = type;
            }
        }
        return found;
    }

    /**
     * Filter code 0 with a null name, the same pair parseNameFlags yields for a null name, so the
     * full interface list is copied in cache order.
     */
    @Override()
    public Type[] getInterfaces() {
        List<RuntimeType> allInterfaces = getMemberCache()
                .getInterfaceList(0, null);
        Type[] result = new Type[allInterfaces.size()];
        for (int i = 0; i < allInterfaces.size(); i++) {
            result[i] = allInterfaces.get_Item(i);
        }
        return result;
    }

    @Override()
    public Class getJavaClass() {
        return this.javaClass;
    }

    /**
     * type is a bitmask selecting member kinds: 8 methods, 1 constructors, 16 properties, 2
     * events, 4 fields, and 32 or 128 nested types. Each selected kind is searched with nameOnly
     * true, so a name ending in the trim literal switches to per-member name matching.
     */
    @Override()
    public MemberInfo[] getMember(String name, int type,
            int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        MethodInfo[] methods = new MethodInfo[0];
        ConstructorInfo[] constructors = new ConstructorInfo[0];
        PropertyInfo[] properties = new PropertyInfo[0];
        EventInfo[] events = new EventInfo[0];
        FieldInfo[] fields = new FieldInfo[0];
        Type[] nestedTypes = new Type[0];
        if ((type & 8) != 0L) {
            methods = findMethods(name, bindingAttr, 3, null,
                    true);
        }
        if ((type & 1) != 0L) {
            constructors = findConstructors(name,
                    bindingAttr, 3, null, true);
        }
        if ((type & 16) != 0L) {
            properties = findProperties(name, bindingAttr, null,
                    true);
        }
        if ((type & 2) != 0L) {
            events = findEvents(name, bindingAttr, true);
        }
        if ((type & 4) != 0L) {
            fields = findFields(name, bindingAttr, true);
        }
        if ((type & 160) != 0L) {
            nestedTypes = findNestedTypes(name, bindingAttr, true);
        }
        // A single kind returns its own typed array, with 32 and 128 both giving nested types; 9
        // (methods plus constructors) returns a MethodBase array. Any other mask, such as 12 for
        // methods and fields, falls through to the combined MemberInfo array.
        switch (type) {
            case 8:
                return methods;

            case 4:
                return fields;

            case 1:
                return constructors;

            case 16:
                return properties;

            case 2:
                return events;

            case 32:
            case 128:
                return nestedTypes;

            case 9:
                MethodBase[] result = new MethodBase[methods.length
                        + constructors.length];
                System.arraycopy(methods, 0, result, 0,
                        methods.length);
                System.arraycopy(constructors, 0, result,
                        methods.length, constructors.length);
                return result;
        }
        // Kinds that were not selected stay as empty arrays, so they add nothing to the length;
        // the order is always methods, constructors, properties, events, fields, nested types.
        MemberInfo[] result = new MemberInfo[methods.length
                + constructors.length + properties.length
                + events.length + fields.length
                + nestedTypes.length];
        int startIndex = 0;
        if (methods.length > 0) {
            System.arraycopy(methods, 0, result, startIndex,
                    methods.length);
            startIndex += methods.length;
        }
        if (constructors.length > 0) {
            System.arraycopy(constructors, 0, result,
                    startIndex, constructors.length);
            startIndex += constructors.length;
        }
        if (properties.length > 0) {
            System.arraycopy(properties, 0, result,
                    startIndex, properties.length);
            startIndex += properties.length;
        }
        if (events.length > 0) {
            System.arraycopy(events, 0, result, startIndex,
                    events.length);
            startIndex += events.length;
        }
        if (fields.length > 0) {
            System.arraycopy(fields, 0, result, startIndex,
                    fields.length);
            startIndex += fields.length;
        }
        if (nestedTypes.length > 0) {
            System.arraycopy(nestedTypes, 0, result,
                    startIndex, nestedTypes.length);
            startIndex += nestedTypes.length;
        }
        return result;
    }

    /**
     * Searches every kind with a null name, so no name filter applies, and concatenates them in
     * the same order as the combined array of getMember.
     */
    @Override()
    public MemberInfo[] getMembers(int bindingAttr) {
        MethodInfo[] methods = findMethods(null, bindingAttr, 3,
                null, false);
        ConstructorInfo[] constructors =
                findConstructors(null, bindingAttr, 3, null,
                        false);
        PropertyInfo[] properties = findProperties(null, bindingAttr,
                null,
                false);
        EventInfo[] events = findEvents(null, bindingAttr,
                false);
        FieldInfo[] fields = findFields(null, bindingAttr, false);
        Type[] nestedTypes =
                findNestedTypes(null, bindingAttr, false);
        MemberInfo[] result = new MemberInfo[methods.length
                + constructors.length + properties.length
                + events.length + fields.length
                + nestedTypes.length];
        int index = 0;
        System.arraycopy(methods, 0, result, index,
                methods.length);
        index += methods.length;
        System.arraycopy(constructors, 0, result, index,
                constructors.length);
        index += constructors.length;
        System.arraycopy(properties, 0, result, index,
                properties.length);
        index += properties.length;
        System.arraycopy(events, 0, result, index,
                events.length);
        index += events.length;
        System.arraycopy(fields, 0, result, index,
                fields.length);
        index += fields.length;
        System.arraycopy(nestedTypes, 0, result, index,
                nestedTypes.length);
        return result;
    }

    @Override()
    public MethodInfo[] getMethods(int bindingAttr) {
        return findMethods(null, bindingAttr, 3, null, false);
    }

    /**
     * Simple name of the original class, for example int for a primitive.
     */
    @Override()
    public String getName() {
        return this.getJavaClass().getSimpleName();
    }

    /**
     * Package name of the original class; matchesType compares requested namespaces against this
     * value.
     */
    @Override()
    public String getNamespace() {
        return this.getJavaClass().getPackage().getName();
    }

    /**
     * Like findNestedTypes it clears bit 8 and splits off a namespace, but trimming is disabled
     * and a second match throws AmbiguousMatchException; null when nothing matches.
     */
    @Override()
    public Type getNestedType(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        int[] nameLenRef = new int[1];
        String[] nameRef = new String[] { "" };
        String[] namespaceRef = new String[] { "" };
        boolean[] ignoreCaseRef = new boolean[] { false };
        int filteredFlags = bindingAttr & -9;
        splitNamespace(name, nameRef, namespaceRef);
        String namespace = namespaceRef[0];
        name = nameRef[0];
        parseLookupName(filteredFlags, nameRef, ignoreCaseRef,
                nameLenRef);
        int nameFilter = nameLenRef[0];
        String resolvedName = nameRef[0];
        boolean ignoreCase = ignoreCaseRef[0];
        List<RuntimeType> allTypes = getMemberCache()
                .getNestedTypeList(nameFilter, resolvedName);
        RuntimeType found = null;
        for (int i = 0; i < allTypes.size(); i++) {
            RuntimeType type = allTypes.get_Item(i);
            if (matchesType(type, filteredFlags, resolvedName,
                    false,
                    namespace)) {
                if (found != null) {
                    throw new AmbiguousMatchException(EncodedStrings.decode(
                            ""));
                }
                found = type;
            }
        }
        return found;
    }

    @Override()
    public Type[] getNestedTypes(int bindingAttr) {
        return findNestedTypes(null, bindingAttr, false);
    }

    @Override()
    public PropertyInfo[] getProperties(int bindingAttr) {
        return findProperties(null, bindingAttr, null, false);
    }

    /**
     * Same value as getDeclaringType, so null for a top-level class.
     */
    @Override()
    public Type getReflectedType() {
        return this.getDeclaringType();
    }

    @Override()
    public Type getUnderlyingSystemType() {
        return this.underlyingType;
    }

    /**
     * Dynamic invocation is not provided: every call throws NotSupportedException.
     */
    @Override()
    public Object invokeMember(String name, int invokeAttr,
            Binder binder, Object target, Object[] args,
            ParameterModifier[] modifiers, CultureInfo culture,
            String[] namedParameters) {
        throw new NotSupportedException();
    }

    /**
     * A null attributeType throws ArgumentNullException, and one whose underlying system type is
     * not a RuntimeType throws ArgumentException; only then does CustomAttributes decide.
     */
    @Override()
    public boolean isDefined(Type attributeType,
            boolean includeInherit) {
        if (attributeType == null) {
            throw new ArgumentNullException(EncryptedStrings.decode(""));
        }
        RuntimeType attr = TypeHelper.tryCast(
                attributeType.getUnderlyingSystemType(),
                RuntimeType.class);
        if (attr == null) {
            throw new ArgumentException(EncodedStrings.decode(""),
                    EncryptedStrings.decode(""));
        }
        return CustomAttributes.isDefined(this, attr, includeInherit);
    }

    /**
     * True when the class declares type parameters, for example a class declared as Box<T>; for a
     * primitive its wrapper is checked.
     */
    @Override()
    public boolean isGenericType() {
        return this.targetClass.getTypeParameters().length > 0;
    }

    /**
     * Combines the base-class array, pointer and by-reference checks.
     */
    @Override()
    public boolean hasElementType() {
        return super.isArray() || super.isPointer() || super.isByRef();
    }

    /**
     * Returns null when no constructor matches, the sole constructor when no types are given and
     * it takes no parameters, and otherwise the result of DefaultBinder.exactBinding when bit
     * 65536 is set or of the binder's selectMethod. A null binder falls back to
     * Type.getDefaultBinder.
     */
    @Override()
    public ConstructorInfo getConstructorImpl(int bindingAttr,
            Binder binder, int callConvention, Type[] types,
            ParameterModifier[] modifiers) {
        ConstructorInfo[] constructors =
                findConstructors(null, bindingAttr, 3, types,
                        false);
        if (binder == null) {
            binder = Type.getDefaultBinder();
        }
        if (constructors.length == 0) {
            return null;
        }
        if (types.length == 0 && constructors.length == 1) {
            ParameterInfo[] params = constructors[0].getParameters();
            if (params == null || params.length == 0) {
                return constructors[0];
            }
        }
        return (bindingAttr & 65536) != 0L
                ? TypeHelper.tryCast(
                        DefaultBinder.exactBinding(
                                constructors, types,
                                modifiers),
                        ConstructorInfo.class) : TypeHelper.tryCast(binder
                                .selectMethod(bindingAttr,
                                        constructors, types,
                                        modifiers),
                        ConstructorInfo.class);
    }

    /**
     * callConvention reaches matchesParameters as its methodType. With null or empty types one
     * candidate is returned directly; with null types several candidates must all share the first
     * one's signature, else AmbiguousMatchException, and the most derived is chosen. An empty
     * array with several candidates, or any non-empty array, goes to the binder's selectMethod.
     */
    @Override()
    public MethodInfo getMethodImpl(String name, int bindingAttr,
            Binder binder, int callConvention,
            Type[] types, ParameterModifier[] modifiers) {
        MethodInfo[] methods = findMethods(name, bindingAttr,
                callConvention, types, false);
        if (methods.length == 0) {
            return null;
        }
        if (types == null || types.length == 0) {
            if (methods.length == 1) {
                return methods[0];
            }
            if (types == null) {
                for (int
                        i = 1; i < methods.length; i++) {
                    if (!DefaultBinder.isSameSignature(
                            methods[i], methods[0])) {
                        throw new AmbiguousMatchException(
                                EncodedStrings.decode(""));
                    }
                }
                return TypeHelper.tryCast(
                        DefaultBinder.findMostDerivedMethod(methods, methods.length),
                        MethodInfo.class);
            }
        }
        binder = binder == null ? Type.getDefaultBinder()
                : binder;
        return TypeHelper.tryCast(
                binder.selectMethod(bindingAttr, methods, types,
                        modifiers),
                MethodInfo.class);
    }

    @Override()
    public int getAttributes() {
        return this.attributes;
    }

    /**
     * True for Java arrays and for any class assignable to SystemArray.
     */
    @Override()
    public boolean isArrayOrCompound() {
        return this.targetClass.isArray()
                || SystemArray.class
                        .isAssignableFrom(this.targetClass);
    }

    /**
     * True when PrimitiveTypes maps targetClass to a primitive class.
     */
    @Override()
    public boolean hasLayoutInfo() {
        return PrimitiveTypes
                .getPrimitiveClass(this.targetClass) != null;
    }

    /**
     * With no argument types, a single candidate is returned unless a returnType is given and is
     * not the identical Type object, in which case null; several candidates with no returnType are
     * ambiguous. Otherwise bit 65536 selects DefaultBinder.exactPropertyBinding and its absence
     * the binder's selectProperty.
     */
    @Override()
    public PropertyInfo getPropertyImpl(String name,
            int bindingAttr, Binder binder,
            Type returnType, Type[] types,
            ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        PropertyInfo[] properties = findProperties(name,
                bindingAttr, types, false);
        binder = binder == null ? Type.getDefaultBinder()
                : binder;
        if (properties.length == 0) {
            return null;
        }
        if (types == null || types.length == 0) {
            if (properties.length == 1) {
                if (returnType != null && returnType != properties[0]
                        .getPropertyType()) {
                    return null;
                }
                return properties[0];
            }
            if (returnType == null) {
                throw new AmbiguousMatchException(EncryptedStrings
                        .decode(""));
            }
        }
        return (bindingAttr & 65536) != 0L
                ? DefaultBinder.exactPropertyBinding(properties,
                        returnType, types, modifiers)
                : binder.selectProperty(bindingAttr, properties,
                        returnType, types, modifiers);
    }

    /**
     * Same argument checks as isDefined, after which CustomAttributes filters by the resolved
     * attribute type.
     */
    @Override()
    public Object[] getCustomAttributes(Type attributeType,
            boolean includeInheritedAttributes) {
        if (attributeType == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }
        RuntimeType attr = TypeHelper.tryCast(
                attributeType.getUnderlyingSystemType(),
                RuntimeType.class);
        if (attr == null) {
            throw new ArgumentException(EncryptedStrings.decode(""),
                    EncodedStrings.decode(""));
        }
        return CustomAttributes.getCustomAttributes(this, attr,
                includeInheritedAttributes);
    }

    /**
     * No module is associated with these types; callers always get null.
     */
    @Override()
    public ModuleInfo getModule() {
        return null;
    }

    /**
     * Combines visibility bits: 16 when public else 32; nested types add 2 plus 72 (64 | 8) when
     * assembly-visible or 4 otherwise, non-nested types add 8 when assembly-visible or 4
     * otherwise. Example: public, nested and assembly-visible gives 16 | 2 | 72 = 90; non-public,
     * top-level and not assembly-visible gives 32 | 4 = 36.
     */
    public static int computeVisibility(boolean isPublic,
            boolean isNested, boolean isAssembly) {
        int visibility = isPublic ? 16 : 32;
        if (isNested) {
            visibility |= 2;
            if (isAssembly) {
                visibility |= 72;
            } else {
                visibility |= 4;
            }
        } else if (isAssembly) {
            visibility |= 8;
        } else {
            visibility |= 4;
        }
        return visibility;
    }
}
