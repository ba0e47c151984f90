#!/usr/bin/env bash
# Build step that pom.xml runs in generate-sources. Maven fetches AndroidX as AARs
# (copy-dependencies puts them in target/aars/<scope>) but puts none on a class path, so this:
#  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes
#     (test-scoped AARs into target/test-classes);
#  2. makes R with Debian's aapt from src/main/res and the AARs' res folders
#     (target/generated-sources/aapt) and the resource table Robolectric loads
#     (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res_args=()
packages=()
for scope_dir in "$t"/aars/*/; do
  scope=$(basename "$scope_dir")
  classes="$t/classes"
  [ "$scope" = test ] && classes="$t/test-classes"
  mkdir -p "$classes"
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    dir="$t/aar-unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$t/generated-sources/aapt"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
