#!/usr/bin/env bash
# Run by Maven (antrun) before compiling: unpacks each AAR's classes into target/classes and
# makes R and target/resources.ap_ with Debian's aapt from the app's resources and the AARs'.
set -euo pipefail
mkdir -p target/classes target/generated-sources/r target/aar-res
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-res/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
