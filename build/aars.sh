#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the classes of the AARs that Maven copied
# to target/aars on the class path, and makes R and the resource apk with Debian's aapt.
# The app's AAR classes go to target/classes for javac and the tests, and to target/aar-classes
# for kotlinc, which finds no nested class in its own output folder.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # Robolectric's own AARs serve the tests only.
    case "$name" in androidx.test*) outs=("$t/test-classes") ;; *) outs=("$t/classes" "$t/aar-classes") ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        for out in "${outs[@]}"; do
            if [ -f "$jar" ]; then mkdir -p "$out" && unzip -qo "$jar" -d "$out"; fi
        done
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
# Kotlin 1.7 can't read the module files of Robolectric's newer Kotlin code.
rm -f "$t"/test-classes/META-INF/*.kotlin_module
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages com.afollestad.materialdialogs:com.afollestad.materialdialogs.commons:android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:com.unnamed.b.atv:me.zhanghai.android.materialprogressbar \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
