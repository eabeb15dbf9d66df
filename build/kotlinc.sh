#!/bin/bash
# kotlinc from the Kotlin Maven plugin's compiler jars (the build's version). Usage: kotlinc.sh OUT_DIR "KT_FILES" JAVA_ROOTS...
r=~/.m2/repository/org/jetbrains; v=2.2.21; out=$1; kt=$2; shift 2
[ -z "$kt" ] && exit 0
mkdir -p "$out"
cp=$r/kotlin/kotlin-compiler-embeddable/$v/kotlin-compiler-embeddable-$v.jar:$r/kotlin/kotlin-stdlib/$v/kotlin-stdlib-$v.jar
cp=$cp:$r/kotlin/kotlin-script-runtime/$v/kotlin-script-runtime-$v.jar:$r/kotlin/kotlin-daemon-embeddable/$v/kotlin-daemon-embeddable-$v.jar
cp=$cp:$(ls $r/intellij/deps/trove4j/*/trove4j-*.jar | tail -1):$(ls $r/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | tail -1)
cp=$cp:$r/annotations/13.0/annotations-13.0.jar:$(ls $r/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | tail -1)
java -Xmx4g -cp "$cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" $kt "$@"
