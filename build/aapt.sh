#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and each unpacked AAR's res/, making R for the app's
# packages and for each library package, and the resource package that Robolectric loads in tests.
# Usage: aapt.sh <unpacked AAR dir> <R source dir> <resource package file> [manifest]
set -euo pipefail
aars=$1 gen=$2 out=$3
base=$(cd "$(dirname "$0")/.." && pwd)
manifest=${4:-$base/src/main/AndroidManifest.xml}
args=(-S "$base/src/main/res")
packages=ch.beekeeper.sdk.ui:ch.beekeeper.features.chat:ch.beekeeper.sdk.core
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] || continue
  args+=(-S "$aar/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out"
