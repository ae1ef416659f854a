#!/usr/bin/env bash
# Called by Maven (initialize): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the class path (target/classes), and links the app's
# resources with aapt against Debian's framework-res.apk: R goes to
# target/generated-sources/r and the linked resources to target/resources.ap_.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    out="$target/classes"
    [ "$name" = test-monitor ] && out="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

# aapt v1 rejects three forms that newer library resources use.
find "$target/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g'
find "$target/aar" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 sed -i -e 's#"@id/#"@+id/#g'

# Library res, dependents before their dependencies.
order="material lottie glide gifdecoder appcompat appcompat-resources constraintlayout
coordinatorlayout viewpager2 recyclerview transition cardview dynamicanimation fragment activity
drawerlayout legacy-support-core-utils loader viewpager customview vectordrawable-animated
vectordrawable lifecycle savedstate core"
args=(); packages=()
for prefix in $order; do
    for dir in "$target"/aar/"$prefix"-[0-9]*; do
        [ -d "$dir/res" ] && args+=(-S "$dir/res")
    done
done
for dir in "$target"/aar/*/; do
    case " ${args[*]} " in *" ${dir}res "*) ;; *) [ -d "$dir/res" ] && args+=(-S "$dir/res") ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -A "$base/src/main/assets" -S "$base/src/main/res" "${args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
